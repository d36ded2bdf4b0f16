/*
 * Mutable data holder for one user profile. Every field is a String with a matching getter and
 * setter that store and return the reference unchanged, with no checks or conversions. Fields
 * start as null until set. Several values come in pairs, such as salary and salaryStr, that are
 * stored independently, so setting one never updates the other.
 */
package com.jalvolin.myapplication.data;

public class RspUserInfo {
    /**
     * Every field, including counts such as photoNum or followNum, is held as text. A caller
     * needing a number must parse it and handle null or non-numeric values itself.
     */
    private String userId;
    private String nickName;
    private String avatar;
    private String sex;
    /**
     * Independent of tags: the two fields are never kept in step by this class.
     */
    private String tagStr;
    private String height;
    private String salary;
    /**
     * Stored separately from salary; nothing here derives one from the other.
     */
    private String salaryStr;
    private String purpose;
    private String purposeStr;
    private String marital;
    private String maritalStr;
    private String career;
    private String careerStr;
    private String birthDay;
    private String brief;
    /**
     * Kept as a plain String with no interpretation here; any meaning is applied by the code that
     * reads it.
     */
    private String ok;
    private String photoNum;
    private String videoNum;
    private String status;
    private String verify;
    /**
     * Independent of tagStr; writing one leaves the other unchanged.
     */
    private String tags;
    private String character;
    private String characterStr;
    private String apparel;
    private String apparelStr;
    private String stature;
    private String statureStr;
    private String guildId;
    private String bindStr;
    private String audio;
    private String phone;
    private String followNum;
    private String newsNum;
    private String recharge;
    /**
     * Declared last, but its accessors come first; declaration order has no effect on behaviour.
     */
    private String contact;

    public String getContact() {
        // Returns null until setContact has been called.
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // Stores the given reference as is; a null argument clears the field.
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTagStr() {
        return tagStr;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public String getHeight() {
        // Returned as stored text, so any unit or numeric form is whatever the setter received.
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPurposeStr() {
        return purposeStr;
    }

    public void setPurposeStr(String purposeStr) {
        this.purposeStr = purposeStr;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public String getMaritalStr() {
        return maritalStr;
    }

    public void setMaritalStr(String maritalStr) {
        this.maritalStr = maritalStr;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getCareerStr() {
        return careerStr;
    }

    public void setCareerStr(String careerStr) {
        this.careerStr = careerStr;
    }

    public String getBirthDay() {
        // Returned as stored text; no date parsing or format check is done here.
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getPhotoNum() {
        // A caller that adds to or compares this count must parse it first, guarding against null.
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getCharacterStr() {
        return characterStr;
    }

    public void setCharacterStr(String characterStr) {
        this.characterStr = characterStr;
    }

    public String getApparel() {
        return apparel;
    }

    public void setApparel(String apparel) {
        this.apparel = apparel;
    }

    public String getApparelStr() {
        return apparelStr;
    }

    public void setApparelStr(String apparelStr) {
        this.apparelStr = apparelStr;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getStatureStr() {
        return statureStr;
    }

    public void setStatureStr(String statureStr) {
        this.statureStr = statureStr;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getBindStr() {
        // Returned as stored text with no interpretation.
        return bindStr;
    }

    public void setBindStr(String bindStr) {
        this.bindStr = bindStr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getFollowNum() {
        // Text, not a number; a null value means it was never set.
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(String newsNum) {
        this.newsNum = newsNum;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        // Last setter; like all the others it accepts null and overwrites any earlier value.
        this.recharge = recharge;
    }
}
