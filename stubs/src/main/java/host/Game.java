// Stand-in game host for Minecraft 26.1.2 with Fabric Loader: loads the mod from its fabric.mod.json,
// then one player in a flat world acts by typed lines, and the host shows what the player sees.
package host;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

public class Game {
    public final Level level;
    public final ServerPlayer player;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PrintStream out;

    public Game(PrintStream out) throws Exception {
        this.out = out;
        level = new Level(63, out);
        player = new ServerPlayer(new Vec3(0.5, 64, 0.5), out);
        List<Event<?>> clicks = List.of(UseBlockCallback.EVENT, UseItemCallback.EVENT, AttackBlockCallback.EVENT);
        // The events are static, so each Game clears them; Fabric never removes listeners.
        clicks.forEach(event -> event.listeners.clear());
        CommandRegistrationCallback.EVENT.listeners.clear();
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        // Only class-name strings; Fabric Loader also takes adapter objects and missing lists.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
        // Fired once with null registries; Fabric fires it per server start.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.INTEGRATED);
        out.println("Commands " + dispatcher.commands.keySet() + ", click listeners "
                + clicks.stream().mapToInt(event -> event.listeners.size()).sum());
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            game.run(line);
        }
    }

    // One action of the player, then the player's state.
    public void run(String line) {
        line = line.trim();
        String[] words = line.split("\\s+");
        var abilities = player.getAbilities();
        try {
            switch (words[0]) {
                case String command when command.startsWith("/") ->
                        out.println("Command returned " + dispatcher.execute(line.substring(1), new CommandSourceStack(player, 4)));
                case "use" -> use();
                case "attack" -> attack();
                case "look" -> {
                    player.yaw = Float.parseFloat(words[1]);
                    player.pitch = Float.parseFloat(words[2]);
                }
                case "sneak" -> player.crouching = !player.crouching;
                case "fly" -> abilities.flying = abilities.mayfly && !abilities.flying;
                case "mode" -> {
                    player.creative = abilities.mayfly = words[1].equals("creative");
                    abilities.flying &= player.creative;
                }
                case "slot" -> player.getInventory().selected = Objects.checkIndex(Integer.parseInt(words[1]), 9);
                case "setblock" -> level.setBlockAndUpdate(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                        Integer.parseInt(words[3])), BlockState.valueOf(words[4].toUpperCase(Locale.ROOT)));
                default -> throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            out.println(words[0].startsWith("/") ? e.getMessage() : "Lines: /COMMAND use attack look sneak fly mode slot setblock");
        }
        var hand = player.getItemInHand(MAIN_HAND);
        var name = hand.get(DataComponents.CUSTOM_NAME);
        String item = hand.isEmpty() ? "empty" : name == null ? hand.getItem().name() : name.getString() + " ("
                + name.getStyle().color() + (Boolean.TRUE.equals(hand.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE)) ? ", glint)" : ")");
        Vec3 at = player.position();
        out.printf(Locale.ROOT, "at %.2f %.2f %.2f, hand %s, %s, %s%n", at.x, at.y, at.z, item,
                abilities.flying ? "flying" : "not flying", player.isCreative() ? "creative" : "survival");
    }

    // A right-click: on the block in reach, then with the item if the block passed.
    private void use() {
        BlockHitResult target = target();
        InteractionResult result = target.getType() == HitResult.Type.BLOCK
                ? UseBlockCallback.EVENT.invoker().interact(player, level, MAIN_HAND, target) : InteractionResult.PASS;
        out.println(result != InteractionResult.PASS ? "use on block: " + result
                : "use: " + UseItemCallback.EVENT.invoker().interact(player, level, MAIN_HAND));
    }

    // A left-click: the block in reach breaks if every listener passes.
    private void attack() {
        BlockHitResult target = target();
        if (target.getType() != HitResult.Type.BLOCK) return;
        BlockPos pos = target.getBlockPos();
        InteractionResult result = AttackBlockCallback.EVENT.invoker().interact(player, level, MAIN_HAND, pos, target.getDirection());
        if (result == InteractionResult.PASS) level.setBlockAndUpdate(pos, BlockState.AIR);
        out.println("attack " + pos + ": " + (result == InteractionResult.PASS ? "broken" : result));
    }

    // The block looked at within reach, through water.
    private BlockHitResult target() {
        Vec3 eyes = player.getEyePosition(1.0f);
        return level.clip(new ClipContext(eyes, eyes.add(player.getViewVector(1.0f).scale(4.5)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
    }
}
