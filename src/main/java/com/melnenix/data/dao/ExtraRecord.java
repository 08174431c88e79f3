/*
 * Holds one row of extension data as a plain bean with three Long ids, a timestamp, a label, a
 * count, latitude, longitude and altitude, four Float scores, three extra Long values and a note.
 * DaoSession stores it through IMapItemDao. Every field except timestamp is boxed and stays null
 * until set, while timestamp defaults to 0.
 */
package com.melnenix.data.dao;

/**
 * ExtraRecord..扩展Key
 */
public class ExtraRecord {

    /**
     * The three ids are stored and returned as given, null included, with no check on their
     * values.
     */
    private Long firstLongId;
    private Long secondLongId;
    private Long thirdLongId;

    // 时间戳
    private long timestamp;
    // 标签
    private String label;
    // 纬度
    private Double latitude;
    // 经度
    private Double longitude;
    // 海拔
    private Double altitude;

    // 比例小数
    private Float scoreA;
    /**
     * scoreB, scoreC and scoreD share the Float type of scoreA and, like it, stay null until set.
     */
    private Float scoreB;
    private Float scoreC;
    private Float scoreD;

    // kv扩展长整形num-A
    private Long extraLongA;
    // kv扩展长整形num-B
    private Long extraLongB;
    // kv扩展长整形num-C
    private Long extraLongC;
    // 备注说明
    private String note;

    // 计数
    private Integer count;

    /**
     * Leaves every boxed field null and timestamp at 0, ready to be filled through the setters.
     */
    public ExtraRecord() {
    }

    /**
     * The parameter order differs from the field declarations: count comes right after label and
     * before latitude. The three Double and the four Float arguments must be kept in order,
     * because swapping same-typed neighbours still compiles.
     */
    public ExtraRecord(Long firstLongId, Long secondLongId, Long thirdLongId, long timestamp, String label, Integer count, Double latitude, Double longitude, Double altitude, Float scoreA, Float scoreB, Float scoreC, Float scoreD, Long extraLongA, Long extraLongB, Long extraLongC, String note) {
        this.firstLongId = firstLongId;
        this.secondLongId = secondLongId;
        this.thirdLongId = thirdLongId;
        this.timestamp = timestamp;
        this.label = label;
        this.count = count;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.scoreA = scoreA;
        this.scoreB = scoreB;
        this.scoreC = scoreC;
        this.scoreD = scoreD;
        this.extraLongA = extraLongA;
        this.extraLongB = extraLongB;
        this.extraLongC = extraLongC;
        this.note = note;
    }

    public Long getFirstLongId() {
        return this.firstLongId;
    }

    /**
     * Takes a primitive, so timestamp can never hold null.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setScoreA(Float scoreA) {
        this.scoreA = scoreA;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFirstLongId(Long firstLongId) {
        this.firstLongId = firstLongId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getSecondLongId() {
        return this.secondLongId;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setScoreB(Float scoreB) {
        this.scoreB = scoreB;
    }

    public void setSecondLongId(Long secondLongId) {
        this.secondLongId = secondLongId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getThirdLongId() {
        return this.thirdLongId;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setScoreC(Float scoreC) {
        this.scoreC = scoreC;
    }

    public void setThirdLongId(Long thirdLongId) {
        this.thirdLongId = thirdLongId;
    }

    /**
     * Returns 0 for a record whose timestamp was never set.
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    public void setScoreD(Float scoreD) {
        this.scoreD = scoreD;
    }

    public void setExtraLongA(Long extraLongA) {
        this.extraLongA = extraLongA;
    }

    public String getLabel() {
        return this.label;
    }

    public void setExtraLongB(Long extraLongB) {
        this.extraLongB = extraLongB;
    }

    /**
     * Returns null when count was never set. Unboxing that result to int then throws
     * NullPointerException.
     */
    public Integer getCount() {
        return this.count;
    }

    public void setExtraLongC(Long extraLongC) {
        this.extraLongC = extraLongC;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Double getAltitude() {
        return this.altitude;
    }

    public Float getScoreA() {
        return this.scoreA;
    }

    public Float getScoreB() {
        return this.scoreB;
    }

    public Float getScoreC() {
        return this.scoreC;
    }

    public Float getScoreD() {
        return this.scoreD;
    }

    public Long getExtraLongA() {
        return this.extraLongA;
    }

    public Long getExtraLongB() {
        return this.extraLongB;
    }

    public Long getExtraLongC() {
        return this.extraLongC;
    }

    public String getNote() {
        return this.note;
    }

}
