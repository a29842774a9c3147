// Stand-in for the Baidu map SDK's MapView: a FrameLayout holding one BaiduMap. It draws a plain background with
// the polygons, circles and texts, and shows each marker's icon (the view given to BitmapDescriptorFactory.fromView,
// or an ImageView for fromResource) and the shown InfoWindow's view as live child views placed at their positions,
// so taps on markers and on buttons inside the info window work.
// Projection: Web-Mercator-like, 2^(18 - zoom) metres per pixel around the centre.
// Touch: every touch goes to BaiduMap.OnMapTouchListener; a drag (also one starting on a marker) pans the map.
// Test hook: simulateDrag(LatLng) sends DOWN / MOVE... / UP through dispatchTouchEvent so that the given point
// ends in the middle, exactly like a finger drag.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final double METRES_PER_DEGREE = 111320.0;

    private final BaiduMap map;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindowView;
    private float downX;
    private float downY;
    private LatLng dragStartTarget;
    private boolean dragging;
    /** Set by simulateDrag so the drag ends exactly on the requested centre. */
    private LatLng simulatedDragEnd;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing in this stub, so nothing about the map depends on it. In the Baidu SDK, the
     * host must call this from its own onResume so that the map view resumes.
     */
    public void onResume() {
    }

    /**
     * Does nothing in this stub. In the Baidu SDK, the host must call this from its own onPause so
     * that the map view pauses.
     */
    public void onPause() {
    }

    /**
     * Does nothing in this stub, so the map, its overlays and its listeners stay usable
     * afterwards. In the Baidu SDK, the host must call this from its own onDestroy, and it
     * releases the map's resources.
     */
    public void onDestroy() {
    }

    // ---- child views (main thread) ----

    void attachMarker(final Marker marker) {
        if (!map.isOnMap(marker) || marker.view != null) {
            return;
        }
        View view;
        if (marker.icon != null && marker.icon.view != null) {
            view = marker.icon.view;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            ImageView imageView = new ImageView(getContext());
            if (marker.icon != null) {
                imageView.setImageResource(marker.icon.resourceId);
            }
            view = imageView;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        marker.view = view;
        // markers stay below the info window and are stacked by zIndex
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            GeoParams p = (GeoParams) getChildAt(i).getLayoutParams();
            if (p.isMarker && p.zIndex <= marker.zIndex) {
                index = i + 1;
            }
        }
        addView(view, index, new GeoParams(marker.position, 0, true, marker.zIndex));
    }

    void detachMarker(Marker marker) {
        if (marker.view != null) {
            removeView(marker.view);
            marker.view = null;
        }
    }

    void showInfoWindowView(InfoWindow infoWindow) {
        hideInfoWindowView();
        View view = infoWindow.view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        infoWindowView = view;
        addView(view, new GeoParams(infoWindow.position, infoWindow.yOffset, false, Integer.MAX_VALUE));
    }

    void hideInfoWindowView() {
        if (infoWindowView != null) {
            removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            GeoParams p = (GeoParams) child.getLayoutParams();
            if (p.position == null) {
                continue;
            }
            PointF point = toScreen(p.position);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = Math.round(point.x - w / 2f);
            int y = Math.round(point.y - h - p.yOffset);
            child.layout(x, y, x + w, y + h);
        }
    }

    // ---- projection ----

    private double metresPerPixel(MapStatus status) {
        return Math.pow(2, 18 - status.zoom);
    }

    PointF toScreen(LatLng point) {
        MapStatus status = map.getMapStatus();
        double mpp = metresPerPixel(status);
        double cos = Math.cos(Math.toRadians(status.target.latitude));
        double x = getWidth() / 2.0 + (point.longitude - status.target.longitude) * METRES_PER_DEGREE * cos / mpp;
        double y = getHeight() / 2.0 - (point.latitude - status.target.latitude) * METRES_PER_DEGREE / mpp;
        return new PointF((float) x, (float) y);
    }

    // ---- drawing ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF4A5A44 : 0xFFF2EFE9);
        double mpp = metresPerPixel(map.getMapStatus());
        for (Overlay overlay : map.overlaysSnapshot()) {
            OverlayOptions o = overlay.options;
            if (o instanceof PolygonOptions) {
                PolygonOptions polygon = (PolygonOptions) o;
                Path path = new Path();
                for (int i = 0; i < polygon.points.size(); i++) {
                    PointF p = toScreen(polygon.points.get(i));
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                path.close();
                fillAndStroke(canvas, path, polygon.fillColor, polygon.stroke);
            } else if (o instanceof CircleOptions) {
                CircleOptions circle = (CircleOptions) o;
                PointF c = toScreen(circle.center);
                Path path = new Path();
                path.addCircle(c.x, c.y, (float) (circle.radius / mpp), Path.Direction.CW);
                fillAndStroke(canvas, path, circle.fillColor, circle.stroke);
            } else if (o instanceof TextOptions) {
                TextOptions text = (TextOptions) o;
                if (text.text == null || text.position == null) {
                    continue;
                }
                PointF p = toScreen(text.position);
                paint.setTextSize(text.fontSize);
                float w = paint.measureText(text.text);
                if (text.bgColor != 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(text.bgColor);
                    canvas.drawRect(p.x - w / 2, p.y - text.fontSize / 2f, p.x + w / 2, p.y + text.fontSize / 2f, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(text.fontColor);
                canvas.drawText(text.text, p.x - w / 2, p.y + text.fontSize / 3f, paint);
            }
        }
        super.dispatchDraw(canvas);
    }

    private void fillAndStroke(Canvas canvas, Path path, int fillColor, Stroke stroke) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawPath(path, paint);
        }
    }

    // ---- touch: the listener sees every event, a drag pans the map ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.gestureTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return true;
    }

    /** Returns true while the event is part of a map drag. */
    private boolean trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragStartTarget = map.getMapStatus().target;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging) {
                    // a simulated drag moves the map however short it is
                    float slop = simulatedDragEnd != null ? 0.5f : touchSlop;
                    if (dragStartTarget == null || Math.hypot(dx, dy) < slop) {
                        return false;
                    }
                    dragging = true;
                    map.gestureStart();
                }
                MapStatus status = map.getMapStatus();
                double mpp = metresPerPixel(status);
                double cos = Math.cos(Math.toRadians(dragStartTarget.latitude));
                map.gestureMove(new LatLng(dragStartTarget.latitude + dy * mpp / METRES_PER_DEGREE,
                        dragStartTarget.longitude - dx * mpp / (METRES_PER_DEGREE * cos)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (simulatedDragEnd != null) {
                        map.gestureMove(simulatedDragEnd);
                    }
                    map.gestureFinish();
                }
                return false;
            default:
                return dragging;
        }
    }

    /**
     * Test hook: a finger drag that brings {@code newCentre} to the middle of the map. Goes through
     * dispatchTouchEvent like a real drag (touch listener, then status change start with REASON_GESTURE, changes,
     * ACTION_UP and finish). Runs on the main thread (posted there when called from another thread).
     */
    public void simulateDrag(final LatLng newCentre) {
        Runnable drag = new Runnable() {
            @Override
            public void run() {
                PointF from = toScreen(newCentre);
                float toX = getWidth() / 2f;
                float toY = getHeight() / 2f;
                long downTime = SystemClock.uptimeMillis();
                simulatedDragEnd = newCentre;
                send(downTime, MotionEvent.ACTION_DOWN, from.x, from.y);
                int steps = 10;
                for (int i = 1; i <= steps; i++) {
                    send(downTime, MotionEvent.ACTION_MOVE, from.x + (toX - from.x) * i / steps, from.y + (toY - from.y) * i / steps);
                }
                send(downTime, MotionEvent.ACTION_UP, toX, toY);
                simulatedDragEnd = null;
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            drag.run();
        } else {
            post(drag);
        }
    }

    private void send(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        dispatchTouchEvent(event);
        event.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new GeoParams(null, 0, false, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new GeoParams(null, 0, false, 0);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new GeoParams(null, 0, false, 0);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof GeoParams;
    }

    /** Layout params of a child placed at a map position (bottom centre on the point, raised by yOffset). */
    static class GeoParams extends FrameLayout.LayoutParams {
        final LatLng position;
        final int yOffset;
        final boolean isMarker;
        final int zIndex;

        GeoParams(LatLng position, int yOffset, boolean isMarker, int zIndex) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.position = position;
            this.yOffset = yOffset;
            this.isMarker = isMarker;
            this.zIndex = zIndex;
        }
    }
}
