// Stand-in for the drawing activity library's screen, written for this project from its callers (not the library's code).
package com.chillibits.drawingactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DrawingActivity extends Activity {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.BLUE, 0xFF4CAF50, 0xFFFF9800};
    private DrawView drawView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int title = intent.getIntExtra(DrawingActivityBuilder.EXTRA_TITLE, 0);
        int utility = Math.max(0, intent.getIntExtra(DrawingActivityBuilder.EXTRA_UTILITY, 0));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setPadding(24, 24, 24, 24);
        if (title != 0) {
            titleView.setText(title);
            setTitle(title);
        }
        root.addView(titleView);
        drawView = new DrawView(this, getResources().getDisplayMetrics().density * (2 + utility), COLORS[utility % COLORS.length]);
        root.addView(drawView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> save(intent.getBooleanExtra(DrawingActivityBuilder.EXTRA_TOAST, false)));
        root.addView(done);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    private void save(boolean toast) {
        File file = new File(getCacheDir(), "drawing_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            drawView.bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save drawing", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("DrawingPath", file.getAbsolutePath()));
        if (toast) {
            Toast.makeText(this, "Drawing saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
        finish();
    }

    static class DrawView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private Bitmap bitmap;
        private Canvas canvas;
        private float lastX;
        private float lastY;

        DrawView(Context context, float strokeWidth, int color) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }

        Bitmap bitmap() {
            if (bitmap == null || bitmap.getWidth() != Math.max(1, getWidth()) || bitmap.getHeight() != Math.max(1, getHeight())) {
                Bitmap fresh = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
                fresh.eraseColor(Color.WHITE);
                canvas = new Canvas(fresh);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }
                bitmap = fresh;
            }
            return bitmap;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    bitmap();
                    canvas.drawPath(path, paint);
                    path.reset();
                    break;
                default:
                    return false;
            }
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas c) {
            c.drawBitmap(bitmap(), 0, 0, null);
            c.drawPath(path, paint);
        }
    }
}
