package zm.bus.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/** 事件总线：事件总在主线程送达 */
public class BusProvider {

	private static final Bus BUS = new Bus() {

		@Override
		public void post(Object event) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				super.post(event);
			} else {
				new Handler(Looper.getMainLooper()).post(() -> super.post(event));
			}
		}
	};

	public static Bus getInstance() {
		return BUS;
	}
}
