/*
 * Shows the user's orders in a swipe-to-refresh list driven by OrdersViewModel. onCreate gets the
 * view model through a factory supplied by Koin, looks up the views, then sets up the action bar,
 * builds the adapter and subscribes to two LiveData streams. setAdapter must run before
 * observeData because the list observer calls into the adapter. The list stream fills the adapter
 * or shows the empty-state text. Until the first successful load, the loading stream drives the
 * spinner and the error text; after that it only passes statuses to the adapter. Tapping an order
 * opens its detail screen, but only when the device is online.
 */
package com.beltador.ezwash.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltador.ezwash.R;
import com.beltador.ezwash.adapters.OrdersAdapter;
import com.beltador.ezwash.data.Status;
import com.beltador.ezwash.data.models.Orders;
import com.beltador.ezwash.ui.orderdetail.OrderDetailActivity;
import com.beltador.ezwash.utils.ExtensionsKt;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.koin.java.KoinJavaComponent;

public class MyWashesActivity extends AppCompatActivity {

    private static final String TAG = "Special";
    private OrdersViewModel orderHistoryViewModel;
    private RecyclerView ordersList;
    private OrdersAdapter adapter;
    TextView empty_order;
    private Context context;
    ProgressBar progressBar;
    /**
     * Set by the first SUCCESS loading status and never reset in this class. From then on the
     * loading observer stops handling the spinner and error text itself and hands each status to
     * the adapter.
     */
    private boolean loadedFirstList = false;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_washes);
        orderHistoryViewModel = ViewModelProviders
                .of(this, KoinJavaComponent.get(OrdersViewModelFactory.class))
                .get(OrdersViewModel.class);
        context = this;
        ordersList = findViewById(R.id.washes_list);
        empty_order = findViewById(R.id.empty_order);
        progressBar = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);

        setToolBar();
        setAdapter();
        observeData();
        // Pull-to-refresh only asks the view model to reload. The spinner is turned off by the
        // list observer when the next list (empty or not) arrives, not here.
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    orderHistoryViewModel.refresh();
                }
        );
    }

    private void observeData() {
        orderHistoryViewModel.getListLiveData().observe(this, list -> {
            // A null or empty list shows the empty-state text, and a later list hides it. Both
            // branches stop the refresh spinner.
            if (list != null && list.size() > 0) {
                Log.d("submit", String.valueOf(list.size()));
                adapter.submitList(list);
                // submitList is followed by a full rebind of every visible row.
                adapter.notifyDataSetChanged();
                empty_order.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            } else {
                empty_order.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // A null resource is ignored. The first-load branch owns the spinner and the empty-state
        // text; the later branch leaves both untouched.
        orderHistoryViewModel.getLoading().observe(this, resource -> {
            if (resource != null) {
                if (!loadedFirstList) {
                    if (resource.getStatus() == Status.ERROR) {
                        // A case-insensitive "Token Expired" or "Deactivated" message logs the
                        // user out and returns before any text is shown. Any other error message,
                        // including null, replaces the empty-state text.
                        if (resource.getMessage() != null &&
                                (resource.getMessage().equalsIgnoreCase("Token Expired") || resource.getMessage()
                                        .equalsIgnoreCase("Deactivated"))) {
                            orderHistoryViewModel.logout();
                            return;
                        }
                        empty_order.setText(resource.getMessage());
                        swipeRefreshLayout.setRefreshing(false);
                    } else if (resource.getStatus() == Status.SUCCESS) {
                        loadedFirstList = true;
                    } else {
                        // Any status other than ERROR or SUCCESS shows the spinner, but only while
                        // the first load is still pending.
                        swipeRefreshLayout.setRefreshing(true);
                    }
                } else {
                    // After the first load, every status, errors included, goes only to the
                    // adapter. Retrying from there uses the retry callback wired in setAdapter.
                    adapter.setStatus(resource.getStatus());
                }
            }
        });
    }

    private void setAdapter() {
        adapter = new OrdersAdapter(context, new OrdersAdapter.OnItemClick() {
            @Override
            public void onItemClicked(Orders order) {
                // Without a connection the detail screen is not opened and a toast is shown
                // instead. When online, the order id is passed to the detail screen as the
                // "order_id" extra.
                if (ExtensionsKt.isOnline(context)) {
                    Intent intent = new Intent(context, OrderDetailActivity.class).putExtra("order_id", order.getId());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void retry() {
                // The adapter's retry request is forwarded to the view model, which re-runs the
                // failed load.
                orderHistoryViewModel.retry();
            }
        });

        ordersList.setLayoutManager(new LinearLayoutManager(context));
        ordersList.setAdapter(adapter);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void setToolBar() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setTitle("My Washes");
        // Outside night mode the bar gets a fixed light background. In night mode the theme's own
        // bar colour stays.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(248, 253, 254)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes this activity, returning to the screen below it in the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every view inflated by this activity goes through ViewPump's wrapped context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
