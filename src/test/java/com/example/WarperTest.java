/*
 * Drives the mod through the stub Game host and checks what it prints. Before each test, start
 * points System.out at a fresh buffer and builds a new Game on it, so the captured screen holds
 * the loading lines and everything printed after them. sees feeds typed lines to Game.run and
 * looks for each expected fragment anywhere on that screen. Tests that loop call start again so
 * each case gets a new world, player and screen, and one test calls the dispatcher directly to
 * pick the source and its permission level.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import java.io.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;

class WarperTest {
    private ByteArrayOutputStream screen;
    private Game game;

    @BeforeEach
    void start() throws Exception {
        screen = new ByteArrayOutputStream();
        // Redirect first, because Game's constructor already prints the loading lines that
        // loadsBothEntryPoints checks.
        System.setOut(new PrintStream(screen));
        game = new Game(System.out);
    }

    // Plays the lines; the screen must show each text.
    private void sees(String lines, String... texts) {
        lines.lines().forEach(game::run);
        // Matches against the whole screen so far, so a text printed by an earlier line also
        // passes; the supplier shows the full screen on failure.
        for (String text : texts) assertTrue(screen.toString().contains(text), screen::toString);
    }

    @Test
    void loadsBothEntryPoints() {
        sees("", "Loaded!\nThe mod is for fabric 26.1.2!\n[Warper Client] Initialized!\nCommands [warper, warper_help, warper_two_point_oh], click listeners 6");
    }

    @Test
    void warperCommand() {
        sees("/warper", "*\nWarper Mod by exampledev.\nYou received the Warper.\nRight-click to teleport 16", "teleport 64 blocks(4 chunks).\n*",
                "*\nCommand returned 1\nat 0.50 64.00 0.50, hand Warper (GOLD, glint)");
    }

    @Test
    void helpCommand() {
        sees("/warper_help", "*\nFor ease of use", "the Warper.\nIn creative, if", "teleporting.\n*");
    }

    @Test
    void consoleGetsNothingAndOnlyOperatorsGetShovels() {
        var console = new CommandSourceStack(null, 4);
        var player = new CommandSourceStack(game.player, 0);
        assertEquals(0, game.dispatcher.execute("warper", console) + game.dispatcher.execute("warper_help", console));
        // The dispatcher stub throws for a failed requirement just as for an unknown name, so both
        // commands must refuse a level-0 player.
        for (String name : new String[] {"warper", "warper_two_point_oh"}) assertThrows(IllegalArgumentException.class, () -> game.dispatcher.execute(name, player));
        assertTrue(game.player.getInventory().getSelectedItem().isEmpty());
    }

    @Test
    void twoPointOhCommand() {
        sees("/warper_two_point_oh", "Warper 2.0.\nRight-click to teleport 128", "teleport 256", "hand Warper 2.0 (GOLD, glint)");
    }

    @Test
    void warperTeleportsSixteenOrSixtyFourSneaking() {
        // Looking at -90 0 faces +x; each teleport lands at the old eye height, so y goes 64,
        // 65.62, 67.24 while x goes 0.5, 16.5, then 80.5 after 64 more when sneaking.
        sees("/warper\nlook -90 0\nuse\nsneak\nuse", "teleport\nuse: SUCCESS\nat 16.50 65.62 0.50", "at 80.50 67.24");
    }

    @Test
    void twoPointOhTeleportsAndKeepsFlight() {
        sees("/warper_two_point_oh\nmode creative\nfly\nlook -90 0\nuse\nsneak\nuse", "at 128.50 ", "at 384.50 67.24 0.50, hand Warper 2.0 (GOLD, glint), flying");
    }

    @Test
    void teleportStopsShortOfStoneWaterAndGround() throws Exception {
        for (String line : new String[] {"setblock 8 65 0 stone\nlook -90 0", "setblock 8 65 0 water\nlook -90 0", "look -90 15"}) {
            start();
            sees("/warper\n" + line + "\nuse", line.endsWith("15") ? "at 6.05 64.13 0.50" : "at 7.50 65.62 0.50");
        }
    }

    @Test
    void rightClickOnABlockIsRefused() {
        // Pitch 30 from eye y 65.62 reaches y 63.37 within the 4.5 reach, so use meets the ground;
        // the 2.0 item is expected in slot 1.
        sees("/warper\n/warper_two_point_oh\nlook -90 30\nuse\nslot 1\nuse", "FAIL\nat 0.50 64.00 0.50, hand Warper (", "FAIL\nat 0.50 64.00 0.50, hand Warper 2");
    }

    @Test
    void leftClickKeepsTheBlockAndEndsCreativeFlight() throws Exception {
        for (String command : new String[] {"/warper", "/warper_two_point_oh"}) {
            start();
            sees(command + "\nmode creative\nfly\nlook 0 90\nattack\nattack\nmode survival\nattack", "§eFlight: §cDisabled\nsound block.note_block.bass\nattack",
                    "flying.\nattack BlockPos[x=0, y=63, z=0]: FAIL", "survival\nattack BlockPos[x=0, y=63, z=0]: FAIL");
        }
    }

    @Test
    void otherItemsChangeNothing() {
        var named = new ItemStack(Items.DIAMOND_SHOVEL);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("Warper 3"));
        game.player.getInventory().placeItemBackInInventory(new ItemStack(Items.DIAMOND_SHOVEL));
        game.player.getInventory().placeItemBackInInventory(named);
        // The plain shovel fills the selected slot 0, the named one slot 1, and slot 2 stays
        // empty; each attack removes the block below, so the next one reaches one lower: 63, 62,
        // 61.
        sees("look -90 0\nuse\nlook 0 90\nattack\nslot 1\nuse\nattack\nslot 2\nuse\nattack", "PASS\nat 0.50 64.00 0.50, hand diamond",
                "y=63, z=0]: broken", "PASS\nat 0.50 64.00 0.50, hand Warper 3", "y=62, z=0]: broken", "PASS\nat 0.50 64.00 0.50, hand empty", "y=61, z=0]: broken");
    }
}
