package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * Game data picked for an order. Only an item is used: the game data picker hands it back to the
 * order pages as JSON (extra "data").
 */
public class SelectGameDatumListBean {

    public static class DataDTO {
        // id of this game data entry
        private String id;
        // id of the game it belongs to
        private String gameId;
        private String gameName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }
    }
}
