/*
 * Shows scanned network names and their capability strings in a RecyclerView, one row per index of
 * two parallel lists. Tapping a row opens a Realm write transaction and looks up a stored WiFiData
 * by name. If a record is found, its stored password is passed on. If not, a new record is made
 * with a random eight-character password, and a progress dialog shows for 4.5 s before the same
 * handoff. The handoff sends an intent for SHowPassActivity through
 * AdsCallMethod.loadSequnceFullscreenAd, and only when AdsCallMethod.isConnected returns true.
 */
package com.example.wifihacker.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wifihacker.Activity.SHowPassActivity;
import com.example.wifihacker.Activity.WiFiData;
import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Random;

/**
 * Rows come from the two lists handed in, and the adapter itself never adds or removes entries, so
 * the rows it shows are fixed for its life.
 */
public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.ItemHolder> {
    Dialog dialog;
    Activity context;
    /**
     * Parallel to security: index i of both lists describes the same row. security must have at
     * least as many entries as wifilist, or binding throws.
     */
    ArrayList<String> wifilist;
    ArrayList<String> security;
       TextView tv;
    /**
     * Holds the record made by the latest tap that found no stored entry. Each such tap overwrites
     * it.
     */
    WiFiData relamData;
    /**
     * Shared by every adapter instance and by the static randomString.
     */
    public static Random RANDOM = new Random();
    /**
     * Made on the thread that builds the adapter, so runnables posted from the counter thread run
     * on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Written by the counter thread and read by the posted runnables. A runnable shows whatever
     * value is current when it runs, so the text may skip numbers.
     */
    int pStatus = 0;
    Realm realm;
    /**
     * 65 characters in all: ten digits, three symbols, 26 upper-case and 26 lower-case letters.
     */
    public static final String DATA = "0123456789_-@ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    public WifiAdapter(Activity context, ArrayList<String> wifilist,ArrayList<String> security,Realm realm) {
        this.context = context;
        this.wifilist = wifilist;
        this.realm = realm;
        this.security = security;
        // The dialog is built once per adapter, and its progress counter starts from 0 each time
        // it shows.
        Dialog(context);

    }
    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ItemHolder(layoutInflater.inflate(R.layout.itemlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.text_wifi.setText(wifilist.get(position));
        holder.txt_security.setText(security.get(position));

        holder.rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the name again at tap time, using the position captured when the row was
                // bound.
                String wifiname = wifilist.get(position);

                // One write transaction covers both branches and ends at the commit below.
                // createObject needs that transaction open.
                realm.beginTransaction();
               // findFirst gives null when no record has this name, which sends control to the
               // else branch.
               WiFiData savedData = realm.where(WiFiData.class).equalTo("Wifiname",wifiname).findFirst();
                 if (savedData != null)
                 {
                     String  strPAssword = savedData.getWifiPassword();

                     // When isConnected is false, this tap does nothing more in either branch.
                     if (AdsCallMethod.isConnected(context)) {
                         Intent intent = new Intent(context, SHowPassActivity.class);
                         intent.putExtra("wifiname", wifiname);
                         intent.putExtra("password", strPAssword);
                         AdsCallMethod.loadSequnceFullscreenAd(context, intent);
                     }

                 } else {

                     dialog.show();
                     // The current time in milliseconds is passed as the primary key value.
                     relamData = realm.createObject(WiFiData.class, System.currentTimeMillis());
                     {
                         // Made before the delay so the runnable sends the same value that was
                         // just stored.
                         String Password = randomString();
                         relamData.setWifiPassword(Password);
                         relamData.setWifiname(wifiname);

                         // After 4500 ms the counter, stepping every 70 ms, is near 64 (4500 / 70
                         // ≈ 64). So the dialog closes before it reads 100%.
                         new Handler().postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 dialog.dismiss();
                                 if (AdsCallMethod.isConnected(context)) {
                                     Intent intent = new Intent(context, SHowPassActivity.class);
                                     intent.putExtra("wifiname", wifiname);
                                     intent.putExtra("password", Password);
                                     AdsCallMethod.loadSequnceFullscreenAd(context, intent);
                                 }
                             }
                         }, 4500);
                     }
                 }
                 // Runs right away, before the delayed runnable, so the new record is saved even
                 // if no intent is sent. A later tap on the same name then takes the first branch.
                 realm.commitTransaction();
            }
        });
    }


    public static String randomString() {
        StringBuilder builder = new StringBuilder(8);

        for (int i = 0; i < 8; i++) {

            builder.append(DATA.charAt(RANDOM.nextInt(DATA.length())));

        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        // The row count follows wifilist alone.
        return wifilist.size();
    }

    /**
     * Caches the three views, looked up once per inflated row, so binding does not search for them
     * again.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView text_wifi, txt_security;
        RelativeLayout rel_main;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            text_wifi = itemView.findViewById(R.id.text_wifi);
            txt_security = itemView.findViewById(R.id.txt_security);
            rel_main = itemView.findViewById(R.id.rel_main);


        }

    }

    /**
     * Builds the one dialog that every row shares. setCancelable(false) means back presses and
     * outside taps can't close it, so only the dismiss in the delayed runnable does.
     */
    public void Dialog(Activity context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog);
        // A transparent window background leaves only the layout's own content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        Drawable drawable = context.getResources().getDrawable(R.drawable.circular);

        LinearLayout templete = dialog.findViewById(R.id.adsLayout);
        // The ad view is filled once here, not on each show.
        AdsCallMethod.showNativeSequnceAdCustom(templete, context, false);
        ProgressBar mProgress = dialog.findViewById(R.id.circularProgressbar);
        mProgress.setProgress(0); // Main Progress

        // Secondary progress at the maximum fills the whole track behind the main bar.
        mProgress.setSecondaryProgress(100); // Secondary Progress

        mProgress.setMax(100); // Maximum Progress

        mProgress.setProgressDrawable(drawable);

         tv = dialog.findViewById(R.id.tv);

         // Counts pStatus from 1 to 100, one step every 70 ms, so about 7 seconds in all, each
         // time the dialog shows. Each value is posted to the main thread because views may only
         // be changed there.
         dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {
                // Reset on every show so a second tap counts from 1 again.
                pStatus = 0;
                new Thread(new Runnable( ) {
                    @Override
                    public void run ( ) {
                        while (pStatus < 100) {
                            pStatus+=1;

                            handler.post(new Runnable( ) {
                                @Override
                                public void run ( ) {
                                    mProgress.setProgress(pStatus);

                                    tv.setText(pStatus+"%");

                                }
                            });
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                // An interrupt is only printed, and the loop keeps counting.
                                e.printStackTrace( );
                            }

                        }

                    }
                }).start();
            }
         });
    }


}
