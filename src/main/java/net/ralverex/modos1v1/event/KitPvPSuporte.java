/*
 * Links the KitPvP plugin's events to the 1v1 and 2v2 modes. A teleport to spawn settles any solo
 * battle the player is in. It then removes them from every mode list, queue, spectator map, 2v2
 * team and battle, and restores the KitPvP scoreboard. KitPvP kill and death events are cancelled
 * for players in the 1v1, 1v1 HG or 2v2 lists, so KitPvP's own handling is skipped for them. One
 * shared KitPvpAPI is built at class initialization, and Modos1v1Events uses it to grant exp.
 */
package net.ralverex.modos1v1.event;

import com.smartmc.kitpvp.api.KitPvpAPI;
import com.smartmc.kitpvp.api.gamelisteners.KitPlayerDeathEvent;
import com.smartmc.kitpvp.api.gamelisteners.KitPlayerKillEvent;
import com.smartmc.kitpvp.api.gamelisteners.SpawnTeleportEvent;

import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.manager.Modo1v1Aleatorio;
import net.ralverex.modos1v1.manager.Modo2v2Normal;
import net.ralverex.modos1v1.objetos.ModoPvP;
import net.ralverex.modos1v1.score.ScoreboardAtualizador;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

public class KitPvPSuporte extends Mine.EventsManager {
    private static KitPvpAPI kitpvp;

    static {
        // This runs once, when the class is initialized, so Plugin1v1.getInstance() must already
        // be set by then.
        setKitpvp(new KitPvpAPI(Plugin1v1.getInstance()));
    }


    @EventHandler
    public void event(SpawnTeleportEvent e){
        Player p = e.getPlayer();
        // Leaving a solo battle for spawn loses it, as quitting does, before the lists below change.
        ModoPvP solo = Plugin1v1.getInstance().getBatalhas().get(p);
        // The null killer is harmless here, because checkWin's solo path never reads the killer.
        if (solo != null && solo.isSolo())
            new Modos1v1Events().checkWin(solo, p, null);
        ScoreboardAtualizador.getScoreboards().remove(p);
        Plugin1v1.getJogando1v1().remove(p);
        Plugin1v1.getJogando1v1Hg().remove(p);
        Plugin1v1.getJogando2v2().remove(p);
        Modo1v1Aleatorio.getPlayers().remove(p);
        Plugin1v1.getModo2v2Aleatorio().getPlayers().remove(p);
        Modos1v1Events.spectando.remove(p);
        // desfazerTime is called only for players still recorded in a 2v2 team.
        if (Modo2v2Normal.times.containsKey(p))
            Plugin1v1.getModo2v2Normal().desfazerTime(p);
        // A solo battle settled above has already removed this player from batalhas, so this
        // cleanup mostly applies to team battles. The player leaves all four lists, but the battle
        // object stays for the others.
        if (Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
            ModoPvP batalha = Plugin1v1.getInstance().getBatalhas().get(p);
            batalha.getPlayers1().remove(p);
            batalha.getPlayers2().remove(p);
            batalha.getTeam1().remove(p);
            batalha.getTeam2().remove(p);
            Plugin1v1.getInstance().getBatalhas().remove(p);
        }
        kitpvp.setDefaultScoreboard(p);
    }
    @EventHandler
    public void event(KitPlayerKillEvent e){
        Player p = e.getPlayer();
        if (Plugin1v1.getJogando1v1().contains(p) || Plugin1v1.getJogando2v2().contains(p) || Plugin1v1.getJogando1v1Hg().contains(p)){
            // Cancelling only when the player is in one of the three mode lists leaves ordinary
            // KitPvP kills untouched.
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void event(KitPlayerDeathEvent e){
        Player p = e.getPlayer();
        if (Plugin1v1.getJogando1v1().contains(p) || Plugin1v1.getJogando2v2().contains(p) || Plugin1v1.getJogando1v1Hg().contains(p)){
            e.setCancelled(true);
        }
    }

    public static KitPvpAPI getKitpvp() {
        return kitpvp;
    }

    public static void setKitpvp(KitPvpAPI kitpvp) {
        KitPvPSuporte.kitpvp = kitpvp;
    }
}
