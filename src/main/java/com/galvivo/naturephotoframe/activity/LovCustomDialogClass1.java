/*
 * Shows a dialog with no title bar where the user types text, picks one of five bundled fonts from
 * a spinner and can open a colour picker. On Yes it adds a text sticker to the frame editor's
 * sticker view. The spinner listener keeps fontPosition in step with the selected row, and Yes
 * uses it to index the same list and load that font file from assets. Yes and No both start an
 * interstitial ad load, and the ad shows itself from the onAdLoaded callback, possibly after the
 * dialog has been dismissed.
 */
package com.galvivo.naturephotoframe.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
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
import com.galvivo.naturephotoframe.HolColorPickerDialog;
import com.galvivo.naturephotoframe.HolItemData;
import com.galvivo.naturephotoframe.HolSpinnerAdapter;
import com.galvivo.naturephotoframe.R;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class LovCustomDialogClass1 extends Dialog implements
        View.OnClickListener, InterstitialAdListener {

    public Activity c;
    public Dialog d;
    public Button yes, no;
    public EditText edit_text;
    public Spinner spinner;
    ArrayList<HolItemData> list;
    Typeface font;
    ImageView tv_textcolor;
    int fontPosition = 0;
    /**
     * Chooses the Yes branch: values 1 and 2 add the sticker, while any other value makes Yes do
     * nothing beyond the empty-text check, so the dialog stays open.
     */
    int activityNumber = 0;
    /**
     * Replaced on every loadInterstitialAd call, so onAdLoaded shows whichever ad object was
     * created most recently.
     */
    private InterstitialAd interstitialAd;

    public LovCustomDialogClass1(Activity a, int activityNumber) {
        super(a);
        this.c = a;
        this.activityNumber = activityNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hol_custom_dialog);

        // Installs a StrictMode VM policy with no checks enabled; this applies to the whole
        // process, not just to the dialog.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        edit_text = findViewById(R.id.edit_text);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        tv_textcolor = findViewById(R.id.tv_textcolor);
        tv_textcolor.setOnClickListener(this);

        spinner = findViewById(R.id.spinner);
        list = new ArrayList<HolItemData>();
        // The second argument is the file name under assets/fonts/ that is loaded on Yes. Spinner
        // order here is what fontPosition indexes.
        list.add(new HolItemData("AdobeGothicStd Bold", "AdobeGothicStd-Bold.otf"));
        list.add(new HolItemData("JOKERMAN", "JOKERMAN.TTF"));
        list.add(new HolItemData("CURLZ", "CURLZ.TTF"));
        list.add(new HolItemData("ITCEDSCR", "ITCEDSCR.TTF"));
        list.add(new HolItemData("Stylish Font", "stylishfont.ttf"));
        HolSpinnerAdapter adapter = new HolSpinnerAdapter(c, R.layout.rose_spinner_layout, R.id.text, list);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            public void onItemSelected(AdapterView<?> arg0, View selectedItemView, int position, long arg3) {
                // The position indexes the list built above in the same order; it starts at 0, the
                // spinner's first row, so Yes still has a valid font if the user never touches the
                // spinner.
                fontPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_yes:
                // we can set stickerview text from here
                if (edit_text.getText().toString().equals("")) {
                    // Only the exact empty string reaches this toast; text made only of spaces
                    // still becomes a sticker.
                    Toast.makeText(c.getApplicationContext(), "Please Enter Text", Toast.LENGTH_LONG).show();
                } else if (activityNumber == 1) {
                    // The ad load is asynchronous, so the sticker is added and the dialog
                    // dismissed before any ad appears.
                    loadAd();
                    font = Typeface.createFromAsset(c.getAssets(), "fonts/" + list.get(fontPosition).getFontFile());
                    ContextCompat.getDrawable(c, R.drawable.bubble_7_rb);

                    // The sticker goes to the activity returned by the static getter, not to c.
                    // Color.parseColor throws unless textColor is a colour string such as "#FF0000".
                    LovPhoto_Frame_Activity.getTiger_photo_imageActivity().stickerView.addSticker(new TextSticker(c.getApplicationContext())
                            .setText(edit_text.getText().toString())
                            .setTypeface(font)
                            .setTextColor(Color.parseColor(LovPhoto_Frame_Activity.getTiger_photo_imageActivity().textColor))
                            .setMaxTextSize(20)
                            .resizeText(), 2);

                    dismiss();
                } else if (activityNumber == 2) {
                    loadAd();
                    font = Typeface.createFromAsset(c.getAssets(), "fonts/" +
                            list.get(fontPosition).getFontFile());
                    ContextCompat.getDrawable(c, R.drawable.bubble_7_rb);

                    LovPhoto_Frame_Activity.getTiger_photo_imageActivity().stickerView.addSticker(new TextSticker(c.getApplicationContext())
                            .setText(edit_text.getText().toString())
                            .setTypeface(font)
                            .setTextColor(Color.parseColor(LovPhoto_Frame_Activity.getTiger_photo_imageActivity().textColor))
                            .setMaxTextSize(20)

                            .resizeText(), 2);

                    dismiss();
                }
                break;
            case R.id.btn_no:
                // Cancel also triggers an ad load before the dialog closes.
                loadAd();
                dismiss();
                break;
            case R.id.tv_textcolor:
                Intent intent = new Intent(c, HolColorPickerDialog.class);
                // The result for request code 2 goes to the onActivityResult of activity c, not to
                // this dialog; Yes later reads whatever textColor the frame activity holds at that
                // moment.
                c.startActivityForResult(intent, 2);
                break;
        }
    }

    public void loadAd() {
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {

        // The placement id comes from a string resource, and a new ad object is created on every
        // call rather than reused.
        interstitialAd = new InterstitialAd(getContext(), c.getString(R.string.intersical_fb));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);

        // Load ads into Interstitial Ads
        interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any load failure is shown to the user as a long toast and logged under the tag facebook.
        Toast.makeText(getContext(), "Error: " + adError.getErrorMessage(),
                Toast.LENGTH_LONG).show();
        Log.d("facebook", "Error " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad as soon as it finishes loading, so the interstitial appears without any
        // further user action.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
