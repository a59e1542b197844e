/*
 * Carries a list of game profiles, each a DataDTO with ids, game and player names, a digital id
 * and an int certification state. Because an item travels between screens as JSON, its private
 * field names double as keys: renaming one changes what the receiving screen reads back.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * 游戏资料列表. An item is also passed between screens as JSON.
 */
public class GameDatumListBean {

    private String code;
    private String msg;
    /**
     * One DataDTO per game profile; null if the answer has no data.
     */
    private List<DataDTO> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String gameId;
        private String gameName;
        private String playerNickName;
        private String digitalId;
        /**
         * 1 means certified; 0 is shown as not yet certified.
         */
        private int state;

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

        public String getPlayerNickName() {
            return playerNickName;
        }

        public void setPlayerNickName(String playerNickName) {
            this.playerNickName = playerNickName;
        }

        public String getDigitalId() {
            return digitalId;
        }

        public void setDigitalId(String digitalId) {
            this.digitalId = digitalId;
        }

        /**
         * Being a primitive int, state reads as 0 when the answer omits it, which is then shown as
         * not yet certified.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
