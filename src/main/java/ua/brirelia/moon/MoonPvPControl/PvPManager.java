/*
 * Tracks which players are in combat and shows each of them a countdown on the action bar. When
 * one player damages another at a spot whose first WorldGuard region does not deny pvp, both get
 * the current time stamped in lastPlayerPvP and are added to playersInPvp. A task repeating every
 * 10 ticks draws the bar for tagged players. Once pvpTime seconds pass, it sends the end message
 * and drops them from the list. Dying clears the tag, and quitting while tagged kills the player
 * and announces it to everyone online.
 */
package ua.brirelia.moon.MoonPvPControl;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PvPManager implements Listener {
    /**
     * Last hit time in milliseconds for each player. Entries are removed only on death or quit,
     * not when the tag runs out.
     */
    private Map<Player, Long> lastPlayerPvP = new HashMap<>();
    /**
     * Players who still need the end message. A player leaves this list once the timer task sees
     * the tag has expired, so the message is sent a single time.
     */
    private List<Player> playersInPvp = new ArrayList<>();
    /**
     * Length of the combat tag in seconds.
     */
    private int pvpTime = 0;
    private Core core;

    public PvPManager(int pvpTime, Core core) {
        this.pvpTime = pvpTime;
        this.core = core;
        setUp();
    }

    public void setUp() {
        // Runs on the server thread every 10 ticks (half a second at 20 ticks per second),
        // starting after the same delay.
        Bukkit.getScheduler().runTaskTimer(core, () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (playerInPvp(player) == false) {
                    if (playersInPvp.contains(player)) {
                        player.sendMessage(toColorMsg("messages.pvp-end"));
                        // Sending a single space replaces the last bar, so no stale countdown
                        // stays on screen.
                        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(" "));
                        playersInPvp.remove(player);
                    }
                    continue;
                }
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(progressBar(player)));
            }
        }, 10, 10);
    }

    private boolean playerInPvp(Player player) {
        // Example: with pvpTime 15 and a stamp of 1000, the player counts as in pvp while the
        // clock reads below 16000.
        return lastPlayerPvP.containsKey(player) && ((lastPlayerPvP.get(player) + (pvpTime * 1000)) > System.currentTimeMillis());
    }

    private boolean pvpAllowed(Location location) {
        WorldGuardPlugin worldGuard = Core.getWorldGuard();
        // Without WorldGuard, pvp counts as allowed everywhere.
        if (worldGuard == null) return true;
        ApplicableRegionSet set = worldGuard.getRegionManager(location.getWorld()).getApplicableRegions(location);
        ProtectedRegion region = null;
        if (set == null) return true;
        // only the first applicable region is checked
        for (ProtectedRegion rg : set) {
            region = rg;
            break;
        }
        if (region == null) return true;
        Map<Flag<?>, Object> flags = region.getFlags();
        // Combat is blocked only by a flag named pvp that is set to DENY. A missing flag or ALLOW
        // leaves it allowed.
        for (Flag f : flags.keySet())
            if (f.getName().equals("pvp") && flags.get(f) == StateFlag.State.DENY)
                return false;
        return true;
    }

    @EventHandler
    public void onPvP(EntityDamageByEntityEvent e) {
        if (e.isCancelled()) return;
        if (!(e.getDamager() instanceof Player)) return;
        if (!(e.getEntity() instanceof Player)) return;
        // Only the victim's location is checked.
        if (pvpAllowed(e.getEntity().getLocation())) {
            Player damager = (Player) e.getDamager();
            Player player = (Player) e.getEntity();
            // The start message is checked before the new timestamps are written, so a player
            // already tagged doesn't get it again.
            if (playerInPvp(damager) == false)
                damager.sendMessage(toColorMsg("messages.pvp-start"));
            if (playerInPvp(player) == false)
                player.sendMessage(toColorMsg("messages.pvp-start"));
            // Each new hit restarts the timer for both players.
            lastPlayerPvP.put(damager, System.currentTimeMillis());
            lastPlayerPvP.put(player, System.currentTimeMillis());
            if (playersInPvp.contains(damager) == false)
                playersInPvp.add(damager);
            if (playersInPvp.contains(player) == false)
                playersInPvp.add(player);
        }

    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        final Player ePlayer = e.getEntity();
        // Removing the player here means the timer task never sends them the end message.
        if (playerInPvp(ePlayer) && playersInPvp.contains(ePlayer)) {
            playersInPvp.remove(ePlayer);
            lastPlayerPvP.remove(ePlayer);
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        final Player ePlayer = e.getPlayer();
        if (playerInPvp(ePlayer) && playersInPvp.contains(ePlayer)) {
            // Setting health to zero kills the player before the tag is cleared.
            ePlayer.setHealth(0.0);

            for (Player player : Bukkit.getOnlinePlayers())
                player.sendMessage(toColorMsg("messages.pvp-leave").replace("{player}", ePlayer.getName()));
            playersInPvp.remove(ePlayer);
            lastPlayerPvP.remove(ePlayer);
        }
    }

    public String progressBar(Player player) {
        if (playerInPvp(player) == false)
            return "";
        ConfigurationSection options = core.getConfig().getConfigurationSection("action-bar");
        String format = options.getString("format");
        long time = lastPlayerPvP.get(player);
        long passTime = System.currentTimeMillis() - time;
        // Fraction of the tag already used up. Example: pvpTime 10 and 2500 ms elapsed gives 0.25.
        // With a length of 20 this fills 5 cells and leaves 15 empty.
        float progress = (float) passTime / (pvpTime * 1000);
        int repeat = new BigDecimal((options.getInt("length") * progress)).setScale(0, RoundingMode.HALF_UP).intValue();
        String bar = "§" + options.getString("color") + StringUtils.repeat(options.getString("char.full"), repeat)
                + "§" + options.getString("color2") + StringUtils.repeat(options.getString("char.empty"), options.getInt("length") - repeat);
        // passTime / 1000 is long division, so 2500 ms becomes 2 before rounding, and the bar
        // shows 8 seconds left.
        return toColor(format.replace("{progress}", bar).replace("{time}", "" + (pvpTime - new BigDecimal(passTime / 1000).setScale(0, RoundingMode.HALF_UP).intValue())));
    }

    private String toColor(String in) {
        return ChatColor.translateAlternateColorCodes('&', in);
    }

    private String toColorMsg(String part) {
        // Reads a message from the config and converts its & codes into colors.
        return toColor(core.getConfig().getString(part));
    }
}
