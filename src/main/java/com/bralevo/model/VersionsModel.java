/*
 * Describes an app version record as Strings: an id, a name, an update date, a download URL and a
 * forced-update flag. It has plain accessors and a toString that covers every field.
 */
package com.bralevo.model;

import java.io.Serializable;

public class VersionsModel implements Serializable {
    /**
     * Version id and name are text, so comparing versions needs parsing first; as Strings, "10"
     * sorts before "9".
     */
    private String version_id;
    private String version_name;
    private String update_date;
    private String update_url;
    /**
     * Spelled forced_Update, with a capital U that also appears in getForced_Update and
     * setForced_Update. The flag is text, so callers compare its exact value and handle null.
     */
    private String forced_Update;

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getForced_Update() {
        return forced_Update;
    }

    public void setForced_Update(String forced_Update) {
        this.forced_Update = forced_Update;
    }

    @Override
    public String toString() {
        return "VersionsModel [version_id=" + version_id + ", version_name=" + version_name + ", update_date=" + update_date + ", update_url=" + update_url + ", forced_Update=" + forced_Update
                + "]";
    }


}
