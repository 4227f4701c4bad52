// Stand-in for Bukkit's event: an entity damages another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent {
    private final Entity damager, entity;
    private final boolean cancelled;

    /**
     * Takes the cancelled state as given. Unlike Bukkit's event, it has no setCancelled, damage
     * amount or cause.
     */
    public EntityDamageByEntityEvent(Entity damager, Entity entity, boolean cancelled) { this.damager = damager; this.entity = entity; this.cancelled = cancelled; }

    public Entity getDamager() { return damager; }

    public Entity getEntity() { return entity; }

    public boolean isCancelled() { return cancelled; }
}
