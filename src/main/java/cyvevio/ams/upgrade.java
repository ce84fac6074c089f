/*
 * Shows a web page inside the fragment, passing the signed-in email from shared preferences as a
 * URL-encoded query parameter. It then sets the activity title in English or Tamil from the
 * language file, and the custom WebViewClient keeps link navigation inside the WebView.
 */
package cyvevio.ams;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.FileInputStream;
import java.io.InputStreamReader;

public class upgrade extends Fragment {
    static final int READ_BLOCK_SIZE = 100;
    String straccount,strlaguage;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.upgradepage, container, false);
        strlaguage="";
        straccount="";
        // The email comes from the "myloginapp" preferences and defaults to empty, in which case
        // the page still loads with an empty email parameter.
        SharedPreferences prefs = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        straccount = prefs.getString("email", "");
        WebView htmlWebView=(WebView)  v.findViewById(R.id.webView);
        htmlWebView.setWebViewClient(new CustomWebViewClient());
        WebSettings webSetting = htmlWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDisplayZoomControls(true);
        //give link here
        htmlWebView.loadUrl("https://farmapp.example/app_link?email="+Uri.encode(straccount.toString())+"&code=1");
        try
        {
            // Chunked read as in the other screens; any text other than exactly "English" or
            // "Tamil", or a read failure, gives the English title.
            final FileInputStream fileIn=getActivity().openFileInput("userlaguage.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            int charRead;
            while ((charRead=InputRead.read(inputBuffer))>0)
            {
                // char to string conversion
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                strlaguage +=readstring;
            }
            InputRead.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if(strlaguage.equals("English"))
        {
            eng();
        }
        else if(strlaguage.equals("Tamil"))
        {
            tam();
        }
        else
        {
            eng();
        }
        return v;
    }
    public void eng()
    {
        getActivity().setTitle("Upgrade");
    }
    public void tam()
    {
        getActivity().setTitle("மேம்படுத்தல்");
    }
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this view and returning true keeps every clicked link in the
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
