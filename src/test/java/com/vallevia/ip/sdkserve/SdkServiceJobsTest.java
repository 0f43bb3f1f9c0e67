/*
 * Drives the SDK services page inside a UserActivity host opened with the ABOUT type. It checks
 * that the product list renders in order. Tapping the first row opens IpPlaceActivity with type
 * "1", and tapping the second row starts OffLineProductActivity with id 5.
 */
package com.vallevia.ip.sdkserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.products.activity.IpPlaceActivity;
import com.vallevia.ip.products.activity.OffLineProductActivity;
import com.vallevia.ip.user.activity.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 55: the SDK services page, which nothing in the app creates; pushed onto a page host as BaseFragment.startFragment does. */
public class SdkServiceJobsTest extends AppTestBase {

    @Test
    public void sdkServicesListTheSdkProductsAndOpenThem() {
        Intent about = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("type", PublicType.ABOUT);
        // setup() runs the host through create, start and resume, so it is ready to take the
        // fragment that is added next.
        UserActivity host = Robolectric.buildActivity(UserActivity.class, about).setup().get();
        SdkServiceFragment sdk = new SdkServiceFragment();
        host.addFragment(sdk, 1);
        // The products arrive asynchronously, so the test waits for a known product name before it
        // reads the list's text order.
        waitUntil("the SDK products", () -> sdk.getView() != null && screenText(sdk.getView()).contains("IP离线库"));
        // The header text appears twice before the first product's name, so this pins both the
        // header and which product sits in the first row.
        assertTrue(screenText(sdk.getView()).startsWith("SDK服务\nSDK服务\nSDK归属地\n"));

        RecyclerView products = sdk.getView().findViewById(R.id.list_child);
        // Clicking a real child goes through the adapter's own click handler, so the test checks
        // the intent the page builds.
        products.getChildAt(0).performClick();
        IpPlaceActivity product = follow(host, IpPlaceActivity.class);
        assertEquals("1", product.getIntent().getStringExtra("type"));
        View page = product.getWindow().getDecorView();
        waitUntil("the SDK product", () -> screenText(page).contains("SDK归属地"));
        assertTrue(screenText(page).contains("前往示例平台官网【技术支持】页面下载SDK"));

        products.getChildAt(1).performClick();
        // getNextStartedActivity hands back the intent the second row started without launching
        // it, so its component and extras can be checked directly.
        Intent offline = shadowOf(host).getNextStartedActivity();
        assertEquals(OffLineProductActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(5, offline.getIntExtra("id", 0));
    }
}
