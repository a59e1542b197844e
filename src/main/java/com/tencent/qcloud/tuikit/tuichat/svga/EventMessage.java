/*
 * Carries one EventBus event: a code from EventBusCode plus whichever payload fields the chosen
 * constructor fills. Each constructor sets code and a different subset of fields, and the rest
 * keep Java defaults of null or 0. Receivers read the getters that match the code they handle.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

public class EventMessage<T> {
    private int code;
    private T data;
    private String uid;
    private String score;
    private String voicepath;
    private String facePath;
    private int width;
    private int height;
    private int facetype;
    private int viocetime;
    private String openPrice;
    private int messagenum;

    public int getMessagenum() {
        return messagenum;
    }

    public void setMessagenum(int messagenum) {
        this.messagenum = messagenum;
    }

    public EventMessage(int code) {
        this.code = code;
    }
    /**
     * For a call such as new EventMessage<>(GO_BACK, 1), this constructor wins over the generic
     * (int, T) one because Java prefers an overload that needs no boxing. So the 1 goes to
     * messagenum and data stays null.
     */
    public EventMessage(int code,int messagenum) {
        this.code = code;
        this.messagenum=messagenum;
    }
    /**
     * Sets data only when the second argument is not an int or a String that picks a more specific
     * overload.
     */
    public EventMessage(int code,T data) {
        this.code = code;
        this.data=data;
    }
    public EventMessage(int code,String openPrice){
        this.code=code;
        this.openPrice=openPrice;
    }
    public EventMessage(int code,String uid, int data) {
        this.code = code;
        this.uid=uid;
    }

    /**
     * Fills uid and score together; the other payload fields stay at their defaults.
     */
    public EventMessage(int code,String uid, String score) {
        this.code = code;
        this.uid=uid;
        this.score=score;
    }
    public EventMessage(int code,String voicepath, int viocetime,int data) {
        this.code = code;
        this.voicepath=voicepath;
        this.viocetime=viocetime;
    }
    /**
     * The last argument is stored as facetype; the path and the size go into facePath, width and
     * height.
     */
    public EventMessage(int code,String facePath, int width,int height, int data) {
        this.code = code;
        this.facePath=facePath;
        this.width=width;
        this.height=height;
        this.facetype=data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public String getUid() {
        return uid;
    }

    public String getVoicepath() {
        return voicepath;
    }

    public void setVoicepath(String voicepath) {
        this.voicepath = voicepath;
    }

    public int getViocetime() {
        return viocetime;
    }

    public void setViocetime(int viocetime) {
        this.viocetime = viocetime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFacetype() {
        return facetype;
    }

    public void setFacetype(int facetype) {
        this.facetype = facetype;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code and data are printed, so the other payload fields do not appear in the text.
     */
    @Override
    public String toString() {
        return "EventMessage{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
