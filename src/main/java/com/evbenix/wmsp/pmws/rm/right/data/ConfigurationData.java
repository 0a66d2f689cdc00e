/*
 * Plain mutable holder for one DRM system's settings: its numeric id and name, three key strings,
 * two license acquisition URLs and a version string. Each field is read and written only through
 * its own getter and setter, which store and return the value exactly as given, with no checks.
 */
package com.evbenix.wmsp.pmws.rm.right.data;

public class ConfigurationData {
    
    /**
     * Primitive int, so an id that was never set reads as 0, not null.
     */
    private int drmSysId;
    private String drmSysName;
    
    /**
     * The key values stay as strings; nothing here parses or checks their content.
     */
    private String seedKey;
    private String privateKey;
    private String publicKey;
    private String licenseAcqUrl;
    private String licenseAcqUrlBrew;
    private String devideVersion;
    
    public String getDrmSysName() {
        return drmSysName;
    }
    public void setDrmSysName(String drmSysName) {
        this.drmSysName = drmSysName;
    }
    public String getDevideVersion() {
        return devideVersion;
    }
    
    public void setDevideVersion(String devideVersion) {
        this.devideVersion = devideVersion;
    }
    
    public int getDrmSysId() {
        return drmSysId;
    }
    public void setDrmSysId(int drmSysId) {
        this.drmSysId = drmSysId;
    }
    public String getLicenseAcqUrl() {
        return licenseAcqUrl;
    }
    public void setLicenseAcqUrl(String licenseAcqUrl) {
        this.licenseAcqUrl = licenseAcqUrl;
    }
    public String getLicenseAcqUrlBrew() {
        return licenseAcqUrlBrew;
    }
    public void setLicenseAcqUrlBrew(String licenseAcqUrlBrew) {
        this.licenseAcqUrlBrew = licenseAcqUrlBrew;
    }
    public String getPrivateKey() {
        return privateKey;
    }
    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
    public String getPublicKey() {
        return publicKey;
    }
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
    public String getSeedKey() {
        return seedKey;
    }
    public void setSeedKey(String seedKey) {
        this.seedKey = seedKey;
    }
    
}
