/*
 * Plain Serializable data, so it can travel as an Intent extra, as UpdateSubscriber sends it;
 * versionCode decides whether a version is newer.
 */
package com.landanor.bestbase.bean;

import java.io.Serializable;

/**
 * A version offered by the update server, as its JSON answer names the fields.
 */
public class UpdateBean implements Serializable {
    public int versionCode;
    public String versionName;
    public String versionInfo;
    public String downloadUrl;
}
