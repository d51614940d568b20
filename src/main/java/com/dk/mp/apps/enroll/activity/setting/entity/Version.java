/*
 * Holds the version information returned by the update check, all as strings, and classifies the
 * upgrade type against three codes.
 */
package com.dk.mp.apps.enroll.activity.setting.entity;

public class Version {
	/**
	 * These are the three codes compared against typeUpgrade; SettingFragment opens the upgrade
	 * screen for any value other than NOTNEEDUPDATE.
	 */
	public static final String NEEDUPDATE = "2";
	public static final String CHOOSEUPDATE = "1";
	public static final String NOTNEEDUPDATE = "0";

	private String descVersion;
    private String codeVersion;
    private String nameVersion;
    /**
     * SettingManager.checkVersion never sets sizeVersion, so it stays null there.
     */
    private String sizeVersion;
    private String typeUpgrade;
    private String urlDownload;

    public String getDescVersion() {
        return descVersion;
    }

    public void setDescVersion(String descVersion) {
        this.descVersion = descVersion;
    }

    public String getCodeVersion() {
        return codeVersion;
    }

    public void setCodeVersion(String codeVersion) {
        this.codeVersion = codeVersion;
    }

    public String getNameVersion() {
        return nameVersion;
    }

    public void setNameVersion(String nameVersion) {
        this.nameVersion = nameVersion;
    }

    public String getSizeVersion() {
        return sizeVersion;
    }

    public void setSizeVersion(String sizeVersion) {
        this.sizeVersion = sizeVersion;
    }

    public String getTypeUpgrade() {
        return typeUpgrade;
    }

    public void setTypeUpgrade(String typeUpgrade) {
        this.typeUpgrade = typeUpgrade;
    }

    public String getUrlDownload() {
        return urlDownload;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }
    
    /**
     * True only when typeUpgrade equals "2"; "1", "0", null or any other value gives false.
     */
    public boolean needUpgrade(){
    	return NEEDUPDATE.equals(typeUpgrade);
    }
}
