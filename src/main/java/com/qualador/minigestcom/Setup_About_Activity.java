/*
 * Shows the About screen with a fixed version label and the serial-number text followed by
 * Util.appSN, and closes itself when the close button is tapped.
 */
package com.qualador.minigestcom;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Setup_About_Activity extends AppCompatActivity
{
    TextView snTextView, versionTextView;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.setup_about_activity);

        versionTextView = findViewById(R.id.versionTextView); versionTextView.setText( "2024.0704" );
        snTextView = findViewById(R.id.snTextView); snTextView.setText( getString( R.string.serialNumber ).concat( " ").concat( Util.appSN ) );

        Button closeButton = findViewById(R.id.closeButton);
        // finish() ends this activity and returns to whichever screen started it.
        closeButton.setOnClickListener( (v) -> finish());
    }
}
