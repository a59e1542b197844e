package com.zallenex.svga.model;

/**
 * The user's own game data to pick for an order. Only an item is used: it comes back from the
 * picker screen as JSON.
 */
public class MySelectGameDatumListBean {

    public static class DataDTO {

        /**
         * Id of this game data entry.
         */
        private String id;
        /**
         * Id of the game it belongs to; it must match the order's game type.
         */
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
