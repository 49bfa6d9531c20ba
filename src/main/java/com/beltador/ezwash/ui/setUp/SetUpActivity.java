/*
 * Runs a setup form bound through data binding to a SetUpViewModel injected by Koin. The create
 * button checks connectivity and then calls viewModel.setUp(). The result comes back on the
 * loading LiveData: LOADING shows a modal progress dialog, SUCCESS shows a confirmation that
 * finishes the activity once "Ok" is tapped, and ERROR shows the message in a dialog. Form errors
 * arrive on a separate stream and appear as three-second error banners.
 */
package com.beltador.ezwash.ui.setUp;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltador.ezwash.R;
import com.beltador.ezwash.databinding.ActivitySetUpBinding;
import com.beltador.ezwash.utils.ExtensionsKt;
import com.irozon.sneaker.Sneaker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.koin.java.KoinJavaComponent;

public class SetUpActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Resolved from Koin when the activity object is constructed, so it already exists when
     * onCreate binds it to the layout.
     */
    private SetUpViewModel viewModel = KoinJavaComponent.inject(SetUpViewModel.class).getValue();
    private MaterialDialog progDialog;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivitySetUpBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_set_up);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.setLifecycleOwner(this);
        setToolBar();
        context = this;
        // Built once and reused: LOADING shows it, and SUCCESS or ERROR dismiss it. The first
        // argument of progress makes it an indeterminate spinner.
        progDialog = new MaterialDialog
                .Builder(this)
                .progress(true, 100)
                .content("Please wait...")
                .build();
        binding.createBtn.setOnClickListener(this);
        observeData();
    }

    private void observeData() {
        // Each emission shows the form error it carries.
        viewModel.getErrorEntry().observe(this, s -> {
            Sneaker
                    .with(this)
                    .setMessage(s)
                    .setDuration(3000)
                    .sneakError();
        });
        viewModel.getLoading().observe(this, resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    // A null success message falls back to the default email hint. The activity
                    // closes only when the user taps "Ok", not when the dialog appears.
                    new AlertDialog.Builder(context)
                            .setMessage(resource.getMessage() != null ? resource.getMessage() : "Please check your email to complete set up process")
                            .setPositiveButton("Ok",
                                    (dialog, id) -> {
                                        finish();
                                    })
                            .show();
                    progDialog.dismiss();
                    break;
                case ERROR:
                    progDialog.dismiss();
                    // An error with a null message closes the progress dialog and shows nothing
                    // else.
                    if (resource.getMessage() != null) {
                        ExtensionsKt.showDialog(this, resource.getMessage());
                    }
                    break;

                case LOADING:
                    progDialog.show();
                    break;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void setToolBar() {
        ImageView logo = findViewById(R.id.logo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle("");
        // Night mode uses the inverted logo and keeps the theme's bar colour. Otherwise the
        // regular logo is used and the bar gets the same light background as the other screens.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            logo.setBackgroundResource(R.drawable.invert_logo);
        } else {
            logo.setBackgroundResource(R.drawable.logo);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(248, 253, 254)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_btn:
                // When offline, setUp is not called and a five-second banner asks for a connection
                // instead.
                if (ExtensionsKt.isOnline(context)) {
                    viewModel.setUp();
                } else {
                    Sneaker
                            .with(this)
                            .setMessage("Please connect to the internet")
                            .setDuration(5000)
                            .sneakError();
                }
                break;
        }
    }
}
