/*
 * Replays a whitespace-separated script from standard input against the stubbed server. Each
 * action is followed by a name or value. join, hit, blocked, die, quit, wait and region become
 * online players, direct calls to the handlers, scheduler ticks or a WorldGuard pvp flag. The
 * stubs hold static state, so setup resets it before enabling the plugin.
 */
package ua.brirelia.moon.MoonPvPControl;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;

/** The console example: plays the server's part. */
public class Server {
    public static void main(String[] args) throws Exception {
        Location spawn = new Location(new World());
        Map<String, Player> players = new HashMap<>();
        Bukkit.getOnlinePlayers().clear();
        Bukkit.getPluginManager().plugins.put("WorldGuard", new WorldGuardPlugin());
        new Core().onEnable();
        // Core registers exactly one listener, and removing it leaves the list empty for the next
        // run.
        PvPManager manager = (PvPManager) Bukkit.getPluginManager().listeners.remove(0);
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            String action = in.next(), word = in.next();
            if (action.equals("join"))
                Bukkit.getOnlinePlayers().add(players.computeIfAbsent(word, name -> new Player(name, spawn)));
            else if (action.matches("hit|blocked"))
                manager.onPvP(new EntityDamageByEntityEvent(players.containsKey(word) ? players.get(word) : new Entity(spawn), players.get(in.next()), action.equals("blocked")));
            else if (action.equals("die"))
                manager.onDeath(new PlayerDeathEvent(players.get(word)));
            else if (action.equals("quit")) {
                // The handler runs while the player is still online, so a broadcast reaches the
                // quitter too.
                manager.onLeave(new PlayerQuitEvent(players.get(word)));
                Bukkit.getOnlinePlayers().remove(players.remove(word));
            } else if (action.equals("wait"))
                Bukkit.getScheduler().run(Long.parseLong(word) * 20);
            else if (action.equals("region")) {
                ProtectedRegion region = new ProtectedRegion();
                region.getFlags().put(new StateFlag("pvp"), StateFlag.State.valueOf(word));
                Core.getWorldGuard().getRegionManager(spawn.getWorld()).addRegion(region);
            }
        }
    }
}
