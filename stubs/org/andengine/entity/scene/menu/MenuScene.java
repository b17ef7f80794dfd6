// Stand-in for AndEngine's MenuScene: items keep the positions they are given.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class MenuScene extends Scene {
	public MenuScene(BoundCamera pCamera) {
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		attachChild(pMenuItem);
	}

	public void buildAnimations() {
	}
}
