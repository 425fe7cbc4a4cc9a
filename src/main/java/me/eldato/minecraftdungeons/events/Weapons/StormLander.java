/*
 * Strikes lightning and spawns a portal particle burst at any entity that a player hits while
 * holding an item with the StormLander lore in the main hand. On each player hit, a fresh
 * reference axe is built only to supply the expected lore. Matching compares lore alone, so the
 * held item's material and display name are never checked.
 */
package me.eldato.minecraftdungeons.events.Weapons;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StormLander implements Listener {

    /**
     * Bukkit invokes this only after an instance is registered as a listener with the plugin
     * manager.
     */
    @EventHandler
    public void onEntityAttack(EntityDamageByEntityEvent e){
        if (e.getDamager() instanceof Player) {

            // Reference item whose lore identifies a held StormLander
            ItemStack StormLander = new ItemStack(Material.NETHERITE_AXE);
            ItemMeta sLmeta = StormLander.getItemMeta();
            sLmeta.setDisplayName(ChatColor.YELLOW + "StormLander");
            ArrayList<String> sLlore = new ArrayList<>();
            sLlore.add(ChatColor.GOLD + "Item ability: " + ChatColor.BOLD + "Spawns lightning on entity attack");
            sLmeta.setLore(sLlore);
            StormLander.setItemMeta(sLmeta);

            Player attacker = (Player) e.getDamager();
            ItemMeta heldMeta = attacker.getInventory().getItemInMainHand().getItemMeta();
                // An empty hand gives null meta, hence the guard. Any item whose lore list equals
                // the reference's, even a different material, triggers the effect.
                if (heldMeta != null && Objects.equals(heldMeta.getLore(), StormLander.getItemMeta().getLore())) {
                    Entity victim = e.getEntity();
                    World world = attacker.getWorld();
                    Location location = victim.getLocation();
                    // The strike's own damage reports the lightning, not a player, as damager, so
                    // the player check keeps it from re-triggering this handler.
                    world.strikeLightning(location);
                    // 400 particles are scattered with a spread of 1 block on each axis around the
                    // victim's location.
                    world.spawnParticle(Particle.PORTAL, location, 400, 1, 1, 1);
                }
            }
        }
    }
