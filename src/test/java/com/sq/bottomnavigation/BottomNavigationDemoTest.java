/*
 * Checks under Robolectric that the demo activity's bottom navigation starts with four titled
 * items, with only the first shown as selected by title colour and icon. A click then moves that
 * selected look to the clicked item. Icons are compared by the drawable resource they were created
 * from.
 */
package com.sq.bottomnavigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationDemoTest {

    /**
     * Opaque ARGB title colours expected for the selected and unselected states.
     */
    private static final int SELECTED = 0xff000000;
    private static final int UNSELECTED = 0xff999999;

    /**
     * Reads which drawable resource the item's icon was created from, through Robolectric's
     * drawable shadow.
     */
    private static int iconOf(BottomNavigationItem item) {
        return shadowOf(item.getIcon().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsFourItemsAndSelectsTheTappedOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigation navigation = activity.findViewById(R.id.bottom_navigation);

        String[] titles = {"首页", "特产", "购物车", "个人"};
        assertEquals(4, navigation.getBottomNavigationItems().size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], navigation.getItem(i).getTitle().getText().toString());
        }
        assertEquals(SELECTED, navigation.getItem(0).getTitle().getCurrentTextColor());
        assertEquals(R.drawable.icon_bottom_navigation_home_selected, iconOf(navigation.getItem(0)));
        assertEquals(UNSELECTED, navigation.getItem(2).getTitle().getCurrentTextColor());
        assertEquals(R.drawable.icon_bottom_navigation_car_unselected, iconOf(navigation.getItem(2)));

        // After this click the item that was selected must revert, as checked on item 0.
        navigation.getItem(2).performClick();

        assertEquals(2, navigation.getCurrentSelectedItem());
        assertEquals(SELECTED, navigation.getItem(2).getTitle().getCurrentTextColor());
        assertEquals(R.drawable.icon_bottom_navigation_car_selected, iconOf(navigation.getItem(2)));
        assertEquals(UNSELECTED, navigation.getItem(0).getTitle().getCurrentTextColor());
        assertEquals(R.drawable.icon_bottom_navigation_home_unselected, iconOf(navigation.getItem(0)));
    }
}
