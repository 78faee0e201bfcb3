/*
 * Holds one static Otto Bus, created when the class loads and shared by every caller.
 */
package zm.bus.event;

import com.squareup.otto.Bus;

/** 事件总线：只在主线程使用 */
public class BusProvider {

	private static final Bus BUS = new Bus();

	public static Bus getInstance() {
		return BUS;
	}
}
