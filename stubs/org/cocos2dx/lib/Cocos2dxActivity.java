/*
 * Stand-in for the Cocos2d-x engine's activity, a whole engine that is not rebuilt here: where the
 * game's screen would be it shows one plain view of a solid colour, under the views the app adds.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View game = new View(this);
        game.setBackgroundColor(Color.rgb(60, 30, 90));
        setContentView(game);
    }
}
