/*
 * Sets up the main screen: it finds the bottom bar, adds four tabs with titles and
 * unselected/selected icon pairs, selects the first tab, and installs a listener that branches on
 * the tapped tab's position.
 */
package com.sq.bottomnavigation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    BottomNavigation bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.addItem("首页",
                R.drawable.icon_bottom_navigation_home_unselected,
                R.drawable.icon_bottom_navigation_home_selected);

        bottomNavigation.addItem("特产",
                R.drawable.icon_bottom_navigation_snack_unselected,
                R.drawable.icon_bottom_navigation_snack_selected);

        bottomNavigation.addItem("购物车",
                R.drawable.icon_bottom_navigation_car_unselected,
                R.drawable.icon_bottom_navigation_car_selected);

        bottomNavigation.addItem("个人",
                R.drawable.icon_bottom_navigation_mine_unselected,
                R.drawable.icon_bottom_navigation_mine_selected);

        // Needed to paint the first tab as selected and the other tabs as unselected, because
        // addItem sets only the unselected icon and leaves the title color from the layout.
        bottomNavigation.setCurrentSelectedItem(0);
        // Set only after all four addItem calls, so each item receives its index tag and click
        // handler.
        bottomNavigation.setOnClickListener(new BottomNavigation.OnClickListener() {
            @Override
            public void onClick(BottomNavigationItem item) {
                // The tag is the index 0 to 3 that setOnClickListener assigned; by this point the
                // bar's current selection already equals it.
                int position = (Integer) item.getTag();
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
