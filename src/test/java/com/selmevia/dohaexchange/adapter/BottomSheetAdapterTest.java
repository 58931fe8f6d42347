/*
 * Tests BottomSheetAdapter on its own, without a RecyclerView: it creates one holder, binds
 * positions into it and clicks its item view. The tap callback adds to a list, so the test can
 * check which strings were reported and in what order.
 */
package com.selmevia.dohaexchange.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmevia.dohaexchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The string list adapter binds its strings and reports the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetAdapterTest {

    @Test
    public void bindsEachStringAndReportsTheTappedOne() {
        List<String> tapped = new ArrayList<>();
        BottomSheetAdapter adapter = new BottomSheetAdapter(Arrays.asList("QAR", "USD", "INR"), tapped::add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The app theme is set so the item layout inflates with the theme attributes it uses.
        parent.getContext().setTheme(R.style.AppTheme);

        BottomSheetAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(3, adapter.getItemCount());
        assertEquals("USD", ((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString());

        // The holder is clicked, rebound to position 2 and clicked again. Getting USD then INR
        // shows that a tap reports the string bound last, not the one bound when the holder was
        // created.
        holder.itemView.performClick();
        adapter.onBindViewHolder(holder, 2);
        holder.itemView.performClick();
        assertEquals(Arrays.asList("USD", "INR"), tapped);
    }
}
