/*
 * Adds two named diamond shovels that move the player along their line of sight. The first reaches
 * 16 blocks, or 64 while crouching. The second reaches 128 blocks, or 256 while crouching. For
 * each one, a server-side item use clips a ray, then findSafeTeleportSpot walks that ray in
 * quarter-block steps to the last spot with room for the player. Block use with the item is
 * cancelled, and a left-click in creative turns flight off. Operators get one grant command per
 * shovel, and a help command is open to all players. The two shovels are told apart only by the
 * exact custom name on the stack.
 */
package com.example;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Holds no fields; all state lives in the player, world and item stack handed to each listener.
 */
public class Warper implements ModInitializer {

    /**
     * Runs once at mod load and only registers listeners and commands. Fabric calls an event's
     * listeners in registration order, and a result other than PASS stops the later ones.
     */
    @Override
    public void onInitialize() {
        System.out.println("[Warper] Loaded!");
        System.out.println("The mod is for fabric 26.1.2!");

        // FAIL cancels the block use, so the shovel's own action on a clicked block never runs.
        // Any other item gets PASS and goes on to later listeners and vanilla handling.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            ItemStack stack = player.getItemInHand(hand);
            if (isWarperShovel(stack)) return InteractionResult.FAIL;
            return InteractionResult.PASS;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The client returns PASS and only the server moves the player, so each use teleports
            // once.
            if (world.isClientSide()) return InteractionResult.PASS;
            ItemStack stack = player.getItemInHand(hand);
            if (!isWarperShovel(stack)) return InteractionResult.PASS;

            teleportPlayer(player, world);
            return InteractionResult.SUCCESS;
        });

        // Left-click with the Warper never breaks or hits the block, because FAIL is returned on
        // both sides whatever the game mode.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            ItemStack stack = player.getItemInHand(hand);
            if (!isWarperShovel(stack)) return InteractionResult.PASS;

            // Only the server changes abilities; onUpdateAbilities then sends the new flags to the
            // client.
            if (!world.isClientSide() && player.isCreative()) {
                Abilities abilities = player.getAbilities();
                if (abilities.flying) {
                    abilities.flying = false;
                    player.onUpdateAbilities();
                    if (player instanceof ServerPlayer serverPlayer) {
                        // The second argument, true, shows the text on the action bar instead of
                        // in chat.
                        serverPlayer.sendSystemMessage(Component.literal("§eFlight: §cDisabled"), true);
                    }
                    // A null player argument plays the sound to everyone nearby, including the
                    // user.
                    world.playSound(null, player.blockPosition(),
                            SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 0.7f, 1.5f);
                } else {

                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.sendSystemMessage(Component.literal("§7You are already not flying."), true);
                    }
                }
            }
            return InteractionResult.FAIL;
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Only sources with permission level 2 or higher can run this. A source with no
            // player, such as the console, gets result 0 and no item.
            dispatcher.register(Commands.literal("warper").requires(source -> source.hasPermission(2)).executes((CommandContext<CommandSourceStack> context) -> {
                ServerPlayer player = context.getSource().getPlayer();
                if (player == null) return 0;

                // The stack gets exactly the name that isWarperShovel accepts; the glint override
                // only makes it look enchanted.
                ItemStack shovel = new ItemStack(Items.DIAMOND_SHOVEL);
                shovel.set(DataComponents.CUSTOM_NAME, Component.literal("Warper")
                        .setStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)));
                shovel.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);

                player.getInventory().placeItemBackInInventory(shovel);

                if (player instanceof ServerPlayer serverPlayer) {
                    // These chat lines use overlay false so they stay in chat. The stated ranges
                    // match the maxDistance values in teleportPlayer.
                    serverPlayer.sendSystemMessage(Component.literal("********************************************************************************")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE)), false);
                    serverPlayer.sendSystemMessage(Component.literal("Warper Mod by ")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))
                            .append(Component.literal("exampledev").withStyle(Style.EMPTY.withColor(ChatFormatting.AQUA)))
                            .append(Component.literal(".").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))), false);
                    serverPlayer.sendSystemMessage(Component.literal("You received the ")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))
                            .append(Component.literal("Warper").withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)))
                            .append(Component.literal(".").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))), false);
                    serverPlayer.sendSystemMessage(Component.literal("Right-click")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.RED))
                            .append(Component.literal(" to teleport 16 blocks(1 chunk).").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))), false);
                    serverPlayer.sendSystemMessage(Component.literal("Shift")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.RED))
                            .append(Component.literal(" + ").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE)))
                            .append(Component.literal("Right-click").withStyle(Style.EMPTY.withColor(ChatFormatting.RED)))
                            .append(Component.literal(" to teleport 64 blocks(4 chunks).").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))), false);
                    serverPlayer.sendSystemMessage(Component.literal("********************************************************************************")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE)), false);
                }

                return 1;
            }));
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // There is no requires clause, so any player may run this; it only sends chat text and
            // gives nothing.
            dispatcher.register(Commands.literal("warper_help").executes((CommandContext<CommandSourceStack> context) -> {
                ServerPlayer player = context.getSource().getPlayer();
                if (player == null) return 0;

                if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(Component.literal("********************************************************************************")
                    .withStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE)), false);
            serverPlayer.sendSystemMessage(Component.literal("For ease of use in creative mode, get in the fly mode (double-press space) before using the Warper.")
                    .withStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW)), false);
            serverPlayer.sendSystemMessage(Component.literal("In creative, if the flying mode enabled while using the Warper, you stay in that mode, otherwise you keep falling while teleporting.")
                    .withStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW)), false);
            serverPlayer.sendSystemMessage(Component.literal("********************************************************************************")
                    .withStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE)), false);
                }


                return 1;
            }));
        });

        // These listeners serve Warper 2.0. Both name checks compare the whole name, so the two
        // listener sets never both act on one stack.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            ItemStack stack = player.getItemInHand(hand);
            if (isWarperShovelTwoPointOh(stack)) return InteractionResult.FAIL;
            return InteractionResult.PASS;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.isClientSide()) return InteractionResult.PASS;
            ItemStack stack = player.getItemInHand(hand);
            if (!isWarperShovelTwoPointOh(stack)) return InteractionResult.PASS;

            teleportPlayerTwoPointOh(player, world);
            return InteractionResult.SUCCESS;
        });

        // Same left-click handling as the first shovel, keyed on the Warper 2.0 name.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            ItemStack stack = player.getItemInHand(hand);
            if (!isWarperShovelTwoPointOh(stack)) return InteractionResult.PASS;

            if (!world.isClientSide() && player.isCreative()) {
                Abilities abilities = player.getAbilities();
                if (abilities.flying) {
                    abilities.flying = false;
                    player.onUpdateAbilities();
                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.sendSystemMessage(Component.literal("§eFlight: §cDisabled"), true);
                    }
                    world.playSound(null, player.blockPosition(),
                            SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 0.7f, 1.5f);
                } else {
                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.sendSystemMessage(Component.literal("§7You are already not flying."), true);
                    }
                }
            }
            return InteractionResult.FAIL;
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Same grant flow as /warper, but the item is named Warper 2.0, which only
            // isWarperShovelTwoPointOh accepts.
            dispatcher.register(Commands.literal("warper_two_point_oh").requires(source -> source.hasPermission(2)).executes((CommandContext<CommandSourceStack> context) -> {
                ServerPlayer player = context.getSource().getPlayer();
                if (player == null) return 0;

                ItemStack shovel = new ItemStack(Items.DIAMOND_SHOVEL);
                shovel.set(DataComponents.CUSTOM_NAME, Component.literal("Warper 2.0")
                        .withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)));
                shovel.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);

                player.getInventory().placeItemBackInInventory(shovel);

                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.sendSystemMessage(Component.literal("********************************************************************************")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE)), false);
                    serverPlayer.sendSystemMessage(Component.literal("Warper Mod by ")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))
                            .append(Component.literal("exampledev").withStyle(Style.EMPTY.withColor(ChatFormatting.AQUA)))
                            .append(Component.literal(".").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))), false);
                    serverPlayer.sendSystemMessage(Component.literal("You received the ")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))
                            .append(Component.literal("Warper 2.0").withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)))
                            .append(Component.literal(".").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))), false);
                    serverPlayer.sendSystemMessage(Component.literal("Right-click")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.RED))
                            .append(Component.literal(" to teleport 128 blocks(8 chunks).").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))), false);
                    serverPlayer.sendSystemMessage(Component.literal("Shift")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.RED))
                            .append(Component.literal(" + ").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE)))
                            .append(Component.literal("Right-click").withStyle(Style.EMPTY.withColor(ChatFormatting.RED)))
                            .append(Component.literal(" to teleport 256 blocks(16 chunks).").withStyle(Style.EMPTY.withColor(ChatFormatting.WHITE))), false);
                    serverPlayer.sendSystemMessage(Component.literal("********************************************************************************")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE)), false);
                }

                return 1;
            }));
        });
    }

    /**
     * Null, empty, non-diamond-shovel and unnamed stacks fail. getString gives the plain text, any
     * literal "§6" sequence is removed, and the rest is compared ignoring case. So a diamond
     * shovel renamed "warper" counts, while "Warper 2.0" does not.
     */
    private boolean isWarperShovel(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        if (stack.getItem() != Items.DIAMOND_SHOVEL) return false;
        Component name = stack.get(DataComponents.CUSTOM_NAME);
        return name != null && name.getString().replace("§6", "").equalsIgnoreCase("Warper");
    }

    private void teleportPlayer(Player player, Level world) {
        boolean isSneaking = player.isCrouching();
        // Crouching is read at the moment of use and selects 64 blocks; otherwise the reach is 16.
        double maxDistance = isSneaking ? 64.0 : 16.0;

        Vec3 eyePos = player.getEyePosition(1.0f);
        Vec3 lookVec = player.getViewVector(1.0f);
        Vec3 targetPos = eyePos.add(lookVec.scale(maxDistance));


        // COLLIDER tests blocks by collision shape, and Fluid.ANY also stops the ray at any fluid
        // surface. A water surface ahead therefore shortens the walk just as a block does.
        BlockHitResult raycast = world.clip(new ClipContext(
                eyePos,
                targetPos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.ANY,
                player
        ));


        // A MISS result is passed as null, which makes the walk cover the full maxDistance.
        Vec3 teleportPos = findSafeTeleportSpot(world, player.position(), eyePos, lookVec, maxDistance,
                raycast.getType() == HitResult.Type.BLOCK ? raycast : null);

        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.teleportTo(teleportPos.x, teleportPos.y, teleportPos.z);
        }

        // The sound runs after the teleport, so it plays at the destination block.
        world.playSound(null, player.blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT,
                SoundSource.PLAYERS, 1.0f, 1.0f);

        // Creative players get mayfly set, and onUpdateAbilities sends it to the client.
        if (player.isCreative()) {
            player.getAbilities().mayfly = true;
            player.onUpdateAbilities();
        }
    }

    /**
     * Returns the last sample whose block and the block above are both air or water. If even the
     * first sample, at the eye, fails, start (the player's feet) is returned. Samples lie on the
     * eye ray but are tested and used as feet positions.
     */
    private Vec3 findSafeTeleportSpot(Level world, Vec3 start, Vec3 eyePos, Vec3 lookVec, double maxDistance, BlockHitResult hit) {
        // With a hit, the walk ends 0.5 block short of it, clamped at 0 so that d=0 is still
        // tested. For example, a hit 10 blocks away gives endDistance 9.5 and 39 samples (0, 0.25,
        // ..., 9.5). With no hit, 16 or 64 blocks give 65 or 257 samples; 0.25 is exact in binary,
        // so d lands exactly on those ends.
        double endDistance = hit != null ? Math.max(0, eyePos.distanceTo(hit.getLocation()) - 0.5) : maxDistance;
        double step = 0.25;

        Vec3 lastSafe = start;
        for (double d = 0; d <= endDistance; d += step) {
            Vec3 pos = eyePos.add(lookVec.scale(d));
            BlockPos blockPos = BlockPos.containing(pos);

            // Water counts as passable, so the player can warp into or through it. Any other
            // non-air block ends the walk, even one without collision such as tall grass.
            boolean feetAirOrWater = world.getBlockState(blockPos).isAir() ||
                    world.getFluidState(blockPos).typeHolder().is(FluidTags.WATER);
            boolean headAirOrWater = world.getBlockState(blockPos.above()).isAir() ||
                    world.getFluidState(blockPos.above()).typeHolder().is(FluidTags.WATER);

            if (!feetAirOrWater || !headAirOrWater) {
                // Hit solid block -> stop here
                break;
            }
            // Reached only when both blocks pass, so every point stored here has room for feet and
            // head.
            lastSafe = pos;
        }

        return lastSafe;
    }

    /**
     * Same test as isWarperShovel, except the text must equal "Warper 2.0" ignoring case.
     */
    private boolean isWarperShovelTwoPointOh(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        if (stack.getItem() != Items.DIAMOND_SHOVEL) return false;
        Component name = stack.get(DataComponents.CUSTOM_NAME);
        return name != null && name.getString().replace("§6", "").equalsIgnoreCase("Warper 2.0");
    }

    /**
     * Same steps as teleportPlayer with a longer reach. The walk then takes up to 513 samples at
     * 128 blocks, or 1025 at 256.
     */
    private void teleportPlayerTwoPointOh(Player player, Level world) {
        boolean isSneaking = player.isCrouching();
        double maxDistance = isSneaking ? 256.0 : 128.0;

        Vec3 eyePos = player.getEyePosition(1.0f);
        Vec3 lookVec = player.getViewVector(1.0f);
        Vec3 targetPos = eyePos.add(lookVec.scale(maxDistance));

        BlockHitResult raycast = world.clip(new ClipContext(
                eyePos,
                targetPos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.ANY,
                player
        ));

        Vec3 teleportPos = findSafeTeleportSpot(world, player.position(), eyePos, lookVec, maxDistance,
                raycast.getType() == HitResult.Type.BLOCK ? raycast : null);

        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.teleportTo(teleportPos.x, teleportPos.y, teleportPos.z);
        }

        // Plays after the move, so the sound is heard at the destination.
        world.playSound(null, player.blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT,
                SoundSource.PLAYERS, 1.0f, 1.0f);

        if (player.isCreative()) {
            player.getAbilities().mayfly = true;
            player.onUpdateAbilities();
        }
    }

}
