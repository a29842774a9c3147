// Stand-in for the Baidu map SDK's BaiduMap: the map held by a MapView. It keeps its overlays, its status
// (centre and zoom), the shown info window and the listeners; the MapView shows markers and the info window as
// live child views and draws the other overlays.
//
// Moves made by the app (setMapStatus / animateMapStatus) take effect at once (getMapStatus reflects them) and
// then report onMapStatusChangeStart(status) + onMapStatusChangeStart(status, REASON_DEVELOPER_ANIMATION),
// onMapStatusChange and onMapStatusChangeFinish(status), posted to the main looper (so after the call returns).
// A user drag (a real touch sequence on the MapView, or MapView.simulateDrag / BaiduMap.simulateDrag in tests)
// reports OnMapTouchListener.onTouch for each event and onMapStatusChangeStart(status, REASON_GESTURE) on the first
// move, onMapStatusChange while moving and onMapStatusChangeFinish after ACTION_UP, on the main thread.
// addOverlay, clear, remove, showInfoWindow and hideInfoWindow may be called from any thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private volatile int mapType = MAP_TYPE_NORMAL;
    private volatile boolean myLocationEnabled;
    private volatile MyLocationData myLocationData;
    private volatile OnMarkerClickListener onMarkerClickListener;
    private volatile OnMapTouchListener onMapTouchListener;
    private volatile OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        final Overlay overlay = options.createOverlay(this);
        synchronized (overlays) {
            overlays.add(overlay);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (overlay instanceof Marker) {
                    mapView.attachMarker((Marker) overlay);
                }
                mapView.invalidate();
            }
        });
        return overlay;
    }

    public void clear() {
        final List<Overlay> removed;
        synchronized (overlays) {
            removed = new ArrayList<>(overlays);
            overlays.clear();
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Overlay overlay : removed) {
                    if (overlay instanceof Marker) {
                        mapView.detachMarker((Marker) overlay);
                    }
                }
                mapView.hideInfoWindowView();
                mapView.invalidate();
            }
        });
    }

    void removeOverlay(final Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (overlay instanceof Marker) {
                    mapView.detachMarker((Marker) overlay);
                }
                mapView.invalidate();
            }
        });
    }

    boolean isOnMap(Overlay overlay) {
        synchronized (overlays) {
            return overlays.contains(overlay);
        }
    }

    List<Overlay> overlaysSnapshot() {
        synchronized (overlays) {
            return new ArrayList<>(overlays);
        }
    }

    public void showInfoWindow(final InfoWindow infoWindow) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mapView.showInfoWindowView(infoWindow);
            }
        });
    }

    public void hideInfoWindow() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mapView.hideInfoWindowView();
            }
        });
    }

    public synchronized MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveBy(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        moveBy(update);
    }

    private void moveBy(MapStatusUpdate update) {
        final MapStatus status;
        synchronized (this) {
            mapStatus = update.applyTo(mapStatus);
            status = mapStatus;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mapView.requestLayout();
                mapView.invalidate();
                OnMapStatusChangeListener listener = onMapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /** Test hook: drags the map so that {@code newCentre} ends in the middle, as a user's finger would. */
    public void simulateDrag(LatLng newCentre) {
        mapView.simulateDrag(newCentre);
    }

    // ---- gesture path, called by MapView on the main thread ----

    void gestureTouch(MotionEvent event) {
        OnMapTouchListener listener = onMapTouchListener;
        if (listener != null) {
            listener.onTouch(event);
        }
    }

    void gestureStart() {
        OnMapStatusChangeListener listener = onMapStatusChangeListener;
        if (listener != null) {
            MapStatus status = getMapStatus();
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
        }
    }

    void gestureMove(LatLng target) {
        MapStatus status;
        synchronized (this) {
            mapStatus = new MapStatus(target, mapStatus.zoom);
            status = mapStatus;
        }
        mapView.requestLayout();
        mapView.invalidate();
        OnMapStatusChangeListener listener = onMapStatusChangeListener;
        if (listener != null) {
            listener.onMapStatusChange(status);
        }
    }

    void gestureFinish() {
        OnMapStatusChangeListener listener = onMapStatusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    void markerClicked(Marker marker) {
        OnMarkerClickListener listener = onMarkerClickListener;
        if (listener != null) {
            listener.onMarkerClick(marker);
        }
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        mapView.postInvalidate();
    }

    int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.onMapStatusChangeListener = listener;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        /** The user moved the map with a gesture. */
        int REASON_GESTURE = 1;
        /** The map moved by a control of the map itself. */
        int REASON_API_ANIMATION = 2;
        /** The app moved the map (setMapStatus / animateMapStatus). */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
