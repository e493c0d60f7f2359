/*
 * Holds one photo frame record as four plain String fields, each with a getter and setter that
 * store and return the value exactly as given, with no checks, so null or empty strings pass
 * through unchanged.
 */
package com.galvivo.naturephotoframe.Model;

public class LovPhotoFrameModel {
    String photo_f_id;
    String photo_f_img;
    String photo_f_name;
    String photo_f_status;


    public String getPhoto_f_id() {
        return photo_f_id;
    }

    public void setPhoto_f_id(String photo_f_id) {
        this.photo_f_id = photo_f_id;
    }

    public String getPhoto_f_img() {
        return photo_f_img;
    }

    public void setPhoto_f_img(String photo_f_img) {
        this.photo_f_img = photo_f_img;
    }

    public String getPhoto_f_name() {
        return photo_f_name;
    }

    public void setPhoto_f_name(String photo_f_name) {
        this.photo_f_name = photo_f_name;
    }

    public String getPhoto_f_status() {
        return photo_f_status;
    }

    public void setPhoto_f_status(String photo_f_status) {
        this.photo_f_status = photo_f_status;
    }
}
