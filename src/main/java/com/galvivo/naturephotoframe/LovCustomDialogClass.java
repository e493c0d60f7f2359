/*
 * Dialog for writing sticker text. The user types text, picks one of five bundled fonts from a
 * spinner and can open a colour picker. Confirming with activityNumber 1 or 2 adds a TextSticker
 * to Hol_Photo_ImageActivity's stickerView, using the chosen font and that activity's textColor.
 * Those confirms, and cancelling, also load a Facebook interstitial, which is shown as soon as
 * onAdLoaded fires.
 */
package com.galvivo.naturephotoframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class LovCustomDialogClass extends Dialog implements
        android.view.View.OnClickListener,InterstitialAdListener {
    public Activity c;

    public Dialog d;
    public Button yes, no;
    public EditText edit_text;
    ImageView tv_textcolor;

    public Spinner spinner;
    ArrayList<HolItemData> list;
    Typeface font;
    private InterstitialAd interstitialAd;
    int fontPosition=0;
    int activityNumber=0;

    /**
     * activityNumber selects the confirm branch. For 1 or 2 the sticker is added and the dialog
     * closes. For any other value, a non-empty confirm does nothing and the dialog stays open.
     */
    public LovCustomDialogClass(Activity a,int activityNumber) {
        super(a);
        this.c = a;
        this.activityNumber=activityNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hol_custom_dialog);
        edit_text = findViewById(R.id.edit_text);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
         tv_textcolor=findViewById(R.id.tv_textcolor);
        tv_textcolor.setOnClickListener(this);
        spinner = findViewById(R.id.spinner);
        list=new ArrayList<>();
        // Each entry pairs a display name with a file under assets/fonts. fontPosition indexes
        // this list, so the order here fixes which font each spinner row applies.
        list.add(new HolItemData("AdobeGothicStd Bold","AdobeGothicStd-Bold.otf"));
        list.add(new HolItemData("JOKERMAN","JOKERMAN.TTF"));
        list.add(new HolItemData("CURLZ","CURLZ.TTF"));
        list.add(new HolItemData("ITCEDSCR","ITCEDSCR.TTF"));
        list.add(new HolItemData("Stylish Font","stylishfont.ttf"));


        // rose_spinner_layout is the row layout the adapter inflates, and R.id.text is the
        // TextView in it that shows the font name.
        HolSpinnerAdapter adapter=new HolSpinnerAdapter(c,R.layout.rose_spinner_layout,R.id.text,list);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // fontPosition starts at 0, which matches the spinner's initial selection of the
                // first font.
                fontPosition=i;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Empty text shows a toast and keeps the dialog open. Text made only of spaces
                // counts as non-empty.
                if (edit_text.getText().toString().equals("")) {
                    Toast.makeText(c.getApplicationContext(), "Please Enter Text", Toast.LENGTH_LONG).show();

                    } else if(activityNumber == 1) {

                    loadAd();
                    // The colour comes from the activity's textColor string. Color.parseColor
                    // throws IllegalArgumentException unless it is a valid colour such as "#RRGGBB".
                    font = Typeface.createFromAsset(c.getAssets(), "fonts/" + list.get(fontPosition).getFontFile());
                    ContextCompat.getDrawable(c, R.drawable.bubble_7_rb);
                    Hol_Photo_ImageActivity.getTiger_photo_imageActivity().stickerView
                            .addSticker(new TextSticker(c.getApplicationContext()).setText(edit_text.getText().toString())
                                            .setTypeface(font)
                                            .setTextColor(Color.parseColor(Hol_Photo_ImageActivity.getTiger_photo_imageActivity().textColor))
                                            .setMaxTextSize(20F)
                                            .resizeText()
                            ,2);

                    // The dialog closes right after the ad load starts. The ad is still shown
                    // later by onAdLoaded.
                    dismiss();
                }


                else if(activityNumber ==2){
                // Same steps as the branch for 1.
                loadAd();
                    font = Typeface.createFromAsset(c.getAssets(), "fonts/" + list.get(fontPosition).getFontFile());
                    ContextCompat.getDrawable(c, R.drawable.bubble_7_rb);
                    Hol_Photo_ImageActivity.getTiger_photo_imageActivity().stickerView
                            .addSticker(new TextSticker(c.getApplicationContext()).setText(edit_text.getText().toString())
                                            .setTypeface(font)
                                            .setTextColor(Color.parseColor(Hol_Photo_ImageActivity.getTiger_photo_imageActivity().textColor))
                                            .setMaxTextSize(20F)
                                            .resizeText()
                            ,2);

                    dismiss();
                }

                break;
            case R.id.tv_textcolor:
                    // The picker is started from the owning activity c, so the chosen colour
                    // arrives in c's onActivityResult with request code 2. This dialog stays open
                    // meanwhile.
                    Intent color = new Intent(c, HolColorPickerDialog.class);
                    c.startActivityForResult(color,2);
                    break;
            case R.id.btn_no:
                // Cancel also loads an interstitial, whether or not any text was entered.
                loadAd();
                dismiss();
                break;
            default:
                break;
        }
    }
    public void loadAd() {
        loadInterstitialAd();

    }

    private void loadInterstitialAd() {
        // A new InterstitialAd is created on every call, replacing the previous reference. Its
        // placement id comes from the intersical_fb string resource.
        interstitialAd = new InterstitialAd(getContext(), c.getString(R.string.intersical_fb));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);

        // Load ads into Interstitial Ads
        interstitialAd.loadAd();


    }
    @Override
    public void onError(Ad ad, AdError adError) {
        // Load failures are shown to the user as a toast and written to the log.
        Toast.makeText(getContext(), "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
        Log.d("facebook", "Error " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad as soon as it loads, using the most recently created interstitialAd.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }


}
