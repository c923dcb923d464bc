package com.qualetia.errorlesschemistry;

/**
 * The ad ids of one "AdNetwork" database child. The database fills the public fields by their
 * names, through the no-argument constructor.
 */
public class Model {

    public String gsdkID;
    public String gbannerID;
    public String gfsID;
    public String fbbannerID;
    public String fbfsID;
    /**
     * "true" selects the Google banner; anything else the Facebook one.
     */
    public String isGAds;

    public String getGsdkID() {
        return gsdkID;
    }

    public String getGbannerID() {
        return gbannerID;
    }

    public String getGfsID() {
        return gfsID;
    }

    public String getFbbannerID() {
        return fbbannerID;
    }

    public String getFbfsID() {
        return fbfsID;
    }

    public String getIsGAds() {
        return isGAds;
    }
}
