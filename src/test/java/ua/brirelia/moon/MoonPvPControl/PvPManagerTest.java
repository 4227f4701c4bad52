/*
 * Runs Server's console replay on scripted actions and checks the printed lines: a tag on an
 * allowed hit, no tag otherwise, the countdown bar and the end of the tag, and the kill and
 * broadcast on quitting while tagged.
 */
package ua.brirelia.moon.MoonPvPControl;

import static org.junit.Assert.*;

import java.io.*;

import org.junit.Test;

public class PvPManagerTest {
    /**
     * Feeds the actions as standard input and captures standard output as UTF-8. Each section sign
     * becomes & so the expected text can use & codes.
     */
    private static String run(String actions) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(actions.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.main(null);
        return out.toString("UTF-8").replace('\u00a7', '&');
    }

    @Test
    public void tagsBothPlayersOnceOnAHitAllowedHere() throws Exception {
        assertEquals("A: &cPvP on\nB: &cPvP on\n", run("join A join B region ALLOW hit A B hit B A"));
        assertEquals("", run("join A hit zombie A join B blocked A B region DENY hit B A"));
    }

    @Test
    public void showsTheBarThenEndsTheTagOnceButNotAfterDeath() throws Exception {
        String out = run("join A join B hit A B die B wait 16");
        assertTrue(out.contains("A: ACTION_BAR &fPvP &c|&7................... &f15s\n"));
        assertTrue(out.endsWith("A: &aPvP off\nA: ACTION_BAR &f \n"));
        // Two parts mean that PvP off was printed exactly once.
        assertEquals(2, out.split("PvP off").length);
    }

    @Test
    public void quittingWhileTaggedKillsAndTellsEveryone() throws Exception {
        assertEquals("A: &cPvP on\nB: &cPvP on\nB: health 0.0\nA: &cB fled\nB: &cB fled\nC: &cB fled\n",
                run("join A join B join C hit A B quit B quit C"));
    }
}
