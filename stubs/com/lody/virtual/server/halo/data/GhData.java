/* Stand-in for the virtual-app engine's launch data of a game, set by the launcher and read in the game's process. */
package com.lody.virtual.server.halo.data;

public class GhData {
    private final String gameId;
    private final String dia;
    private final String gameName;
    private final String gid;
    private final String hostVersion;
    private final String hostChannel;
    private final String vspaceVersion;
    private final boolean googleServiceStatus;
    private final String gameIcon;
    private final String trackId;
    private final long launchTime;
    private final boolean privacyStatus;
    private final boolean extFlag;
    private final boolean installedGoogleService;
    private final long appTotalTime;

    public GhData(String gameId, String dia, String gameName, String gid, String hostVersion, String hostChannel,
                  String vspaceVersion, boolean googleServiceStatus, String gameIcon, String trackId, long launchTime,
                  boolean privacyStatus, boolean extFlag, boolean installedGoogleService, long appTotalTime) {
        this.gameId = gameId;
        this.dia = dia;
        this.gameName = gameName;
        this.gid = gid;
        this.hostVersion = hostVersion;
        this.hostChannel = hostChannel;
        this.vspaceVersion = vspaceVersion;
        this.googleServiceStatus = googleServiceStatus;
        this.gameIcon = gameIcon;
        this.trackId = trackId;
        this.launchTime = launchTime;
        this.privacyStatus = privacyStatus;
        this.extFlag = extFlag;
        this.installedGoogleService = installedGoogleService;
        this.appTotalTime = appTotalTime;
    }

    public String getGameId() {
        return gameId;
    }

    public String getDia() {
        return dia;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGid() {
        return gid;
    }

    public String getHostVersion() {
        return hostVersion;
    }

    public String getHostChannel() {
        return hostChannel;
    }

    public String getTrackId() {
        return trackId;
    }
}
