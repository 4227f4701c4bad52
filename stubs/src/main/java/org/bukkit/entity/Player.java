// Stand-in for a Bukkit player: prints "NAME: " and what it is sent.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;

public class Player extends Entity {
    private final String name;

    public Player(String name, Location location) { super(location); this.name = name; }

    public String getName() { return name; }

    /**
     * Prints the message instead of sending it to a client.
     */
    public void sendMessage(String message) { System.out.println(name + ": " + message); }

    /**
     * Only prints the value and changes no health.
     */
    public void setHealth(double health) { sendMessage("health " + health); }

    /**
     * Returns the player itself, unlike Bukkit's separate Player.Spigot object.
     */
    public Player spigot() { return this; }

    /**
     * Prints the type name and the components as legacy text.
     */
    public void sendMessage(ChatMessageType type, BaseComponent... text) { sendMessage(type + " " + BaseComponent.toLegacyText(text)); }
}
