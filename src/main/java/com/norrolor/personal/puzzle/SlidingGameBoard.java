/*
 * A square View that shows a sliding-tile puzzle. An image is cut into tileCount square pieces;
 * tiles holds them in row-major order with a null slot as the hole, and emptyIndex tracks that
 * hole. A touch goes through startDrag, updateDrag and finishDrag in that order. The first picks a
 * tile in the hole's row or column, the second accumulates a clamped offset that onDraw applies to
 * every tile between the pick and the hole, and the last slides them when dragged past half a
 * tile.
 */
package com.norrolor.personal.puzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class SlidingGameBoard extends View {
    /**
     * Touches are ignored until this is set to true.
     */
    public boolean touchEnabled = false;
    private Context context;
    private ArrayList<Bitmap> pieces;
    /**
     * gridSize is the number of tiles per side and tileCount the total; a gridSize of 0 makes
     * drawing and touch do nothing. selectedIndex is the dragged tile, or -1 for none, and
     * emptyIndex is the hole's index in tiles.
     */
    private int gridSize, tileCount, selectedIndex, emptyIndex;
    private Tile[] tiles;
    private Paint paint;
    private Rect bounds;
    /**
     * touchX and touchY hold the last touch position. offsetX and offsetY hold how far the
     * selected run of tiles has been dragged, each clamped to one tile.
     */
    private float touchX, touchY, offsetX, offsetY;
    /**
     * Grayscale copy of the scaled image, drawn faintly behind the tiles.
     */
    private Bitmap background;
    // The listener to notify if game is done.
    private OnGameDoneListener listener;

    public void setOnGameDoneListener(OnGameDoneListener listener) {
        this.listener = listener;
    }

    private void init() {
        setFocusable(true);
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        bounds = new Rect();
    }

    /**
     * When a dimension's mode is EXACTLY, it is set to the smaller measured side, which squares
     * the view; for example, 1080 by 1920 with both exact becomes 1080 by 1080. Other modes keep
     * the spec size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (w > 0 && h > 0) {
            if (w > h) {
                w = h;
            } else {
                h = w;
            }
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = widthMode == MeasureSpec.EXACTLY ? w : MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = heightMode == MeasureSpec.EXACTLY ? h : MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    /**
     * Splits at full scale, 100 percent of the screen's shorter side.
     */
    public void setPuzzleImage(int rid) {
        splitImage(100, BitmapFactory.decodeResource(getContext().getResources(), rid));
    }

    /**
     * The larger of the view's sides is the load target. Before layout both sides are 0, and
     * ImageLoader then falls back to its 300 pixel default.
     */
    public void setPuzzleImage(String path) {
        int maxWidth;
        if(getWidth() > getHeight()) {
            maxWidth = getWidth();
        } else {
            maxWidth = getHeight();
        }
        ImageLoader imageLoader = new ImageLoader(context, maxWidth);
        splitImage(100, imageLoader.load(path));
    }

    /**
     * getWidth() / gridSize is an integer division before widening to float; for example, 1000 / 3
     * gives 333.
     */
    private float getTileWidth() {
        return getWidth() / gridSize;
    }

    private float getTileHeight() {
        return getWidth() / gridSize;
    }

    /**
     * Solved requires the hole in the first or last slot. With the hole last, indices 0 through
     * length minus 3 must hold values 1, 2, 3 and so on; a 3 by 3 board checks indices 0 to 6 for
     * values 1 to 7. With the hole first, indices 1 through length minus 2 must each hold index
     * plus 1. An empty check range returns false.
     */
    public boolean isSolved() {
        System.out.println("inside chkWinstate");
        if(tiles[0] != null && tiles[tiles.length - 1] != null) {
            return false;
        }
        int k = 0;
        int hole = 0;
        if(tiles[0] == null) {
            hole = 1;
            k = tiles.length - 1;
        } else if(tiles[tiles.length - 1] == null) {
            hole = 0;
            k = tiles.length - 2;
        }
        boolean done = false;
        for(int i = 0 + hole; i < k; i++) {
            System.out.println("inside loop chking k=" + i);
            if(tiles[i].value == (i+1)) {
                System.out.println("inside if for element " + i + "1 value is " + tiles[i].value);
                done = true;
            } else {
                System.out.println("inside else for element " + i + "1 value is " + tiles[i].value);
                done = false;
                break;
            }
        }
        return done;
    }

    public SlidingGameBoard(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    public SlidingGameBoard(Context context) {
        super(context);

        this.context = context;
        init();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the board has a grid size.
        if (gridSize == 0)
            return;

        float tileWidth = getTileWidth();
        float tileHeight = getTileHeight();

        // Draw background image in gray scale
        if(background != null) {
            // The background fills the tiled area, tileWidth times gridSize per side, at alpha 50
            // out of 255. Alpha is then restored so the tiles draw opaque.
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = (int) (tileWidth * gridSize);
            bounds.bottom = (int) (tileHeight * gridSize);
            paint.setAlpha(50);
            canvas.drawBitmap(background, null, bounds, paint);
            paint.setAlpha(255);
        }

        // Let's draw the tiles.
        for (int i = 0; i < tileCount; i++) {
            // Index i maps row-major to column i % gridSize and row i / gridSize.
            int x = i % gridSize;
            int y = i / gridSize;
            float tilex = x * tileWidth;
            float tiley = y * tileHeight;

            if (tiles[i] != null) {
                // Offset tile if it is being moved.
                if (selectedIndex != -1) {
                    // Tiles from the selected one up to the hole share its row or column: those in
                    // that column get offsetY, and those in that row get offsetX. For grid 4, hole
                    // 2 and selected tile 14, rows 0 to 3 of column 2 move by offsetY.
                    int bottomLeftIndex = Math.min(selectedIndex, emptyIndex);
                    int topRightIndex = Math.max(selectedIndex, emptyIndex);
                    int bottomLeftX = bottomLeftIndex % gridSize;
                    int bottomLeftY = bottomLeftIndex / gridSize;
                    int topRightX = topRightIndex % gridSize;
                    int topRightY = topRightIndex / gridSize;

                    if (y >= bottomLeftY && y <= topRightY && x == bottomLeftX)
                        tiley += offsetY;
                    if (x >= bottomLeftX && x <= topRightX && y == bottomLeftY)
                        tilex += offsetX;
                }
                // Draw tile background color.
                paint.setColor(Color.TRANSPARENT);// re-Set the paint color
                canvas.drawRect(tilex, tiley, tilex + tileWidth, tiley
                        + tileHeight, paint);

                // Draw image tile if available.
                paint.setColor(0xff53537c);
                if (pieces != null && pieces.size() > 0) {
                    bounds.left = (int)tilex;
                    bounds.top = (int)tiley;
                    bounds.right = (int)(tilex + tileWidth);
                    bounds.bottom = (int)(tiley + tileHeight);
                    // Tile values are 1-based, so value minus 1 picks the image piece; this check
                    // skips values that have no piece.
                    if(pieces.size() > tiles[i].value - 1)
                        canvas.drawBitmap(pieces.get(tiles[i].value - 1), null, bounds,
                                paint);
                }
                paint.setTextSize(35);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                // draw horizontal and vertical lines to frame the tile
                float rightX = (tilex + tileWidth) - 1;// border width is 1
                float bottomY = tiley + tileHeight - 1;
                // Four segments form a one pixel frame just inside the tile's right and bottom
                // edges.
                float[] lines = {
                        tilex, tiley, rightX, tiley,// top line
                        tilex, tiley, tilex, bottomY,// left line
                        rightX, tiley, rightX, bottomY,// right line
                        tilex, bottomY, rightX, bottomY// bottom line
                };
                paint.setColor(0xff1d4a67);
                canvas.drawLines(lines, paint);// draw the rect
                paint.setShadowLayer(0, 0, 0, 0);// setShadowLayer default
            }
        }
    }

    /**
     * Converts view coordinates to a tile index, clamping to the grid so touches outside the board
     * land on an edge tile. For grid 3 with 333 pixel tiles, the point (700, 100) gives column 2,
     * row 0, index 2.
     */
    private int tileIndexAt(float x, float y) {
        float tileWidth = getTileWidth();
        float tileHeight = getTileHeight();
        int [] position = new int[2];
        getLocationOnScreen(position);
        float currentX = 0f;
        float currentY = 0f;
        int boardX = (int) ((x - currentX) / tileWidth);
        int boardY = (int) ((y - currentY) / tileHeight);

        if (boardX >= gridSize)
            boardX = gridSize - 1;
        else if (boardX < 0)
            boardX = 0;

        if (boardY >= gridSize)
            boardY = gridSize - 1;
        else if (boardY < 0)
            boardY = 0;

        return boardX + (boardY * gridSize);
    }

    /**
     * For grid 3 and hole 4, indices 1, 3, 5 and 7 are movable and the corners are not.
     */
    private boolean isMovable(int index) {
        // Is movable if the index is in same row or column as the empty
        // index.
        return ((index / gridSize == emptyIndex / gridSize) || (index % gridSize == emptyIndex
                % gridSize))
                && (index != emptyIndex);
    }

    /**
     * Redraws only the hole's row, with a one pixel margin above and below for the frame lines.
     */
    private void invalidateRow() {
        int tileHeight = (int) getTileHeight();
        int top = (emptyIndex / gridSize) * tileHeight;
        invalidate(0, top - 1, getRight(), top + tileHeight + 1);
    }

    /**
     * Redraws only the hole's column, with a one pixel margin on each side.
     */
    private void invalidateColumn() {
        int tileWidth = (int) getTileWidth();
        int left = (emptyIndex % gridSize) * tileWidth;
        invalidate(left - 1, 0, left + tileWidth + 1, getBottom());
    }

    /**
     * Walks the hole one step at a time to index, swapping it with each neighbour, which shifts
     * every tile in between one place toward the old hole. For grid 3, hole 0 and index 2, the
     * swaps (0,1) and then (1,2) leave the hole at 2. An index in neither the hole's row nor its
     * column changes nothing.
     */
    private void slideTo(int index) {
        // Slide the row
        if (index / gridSize == emptyIndex / gridSize) {
            if (emptyIndex < index) {
                while (emptyIndex < index) {
                    tiles = (Tile[]) ArrayUtils.swap(tiles, emptyIndex, emptyIndex + 1);
                    emptyIndex++;
                }
            } else {
                while (emptyIndex > index) {
                    tiles = (Tile[]) ArrayUtils.swap(tiles, emptyIndex, emptyIndex - 1);
                    emptyIndex--;
                }
            }
            invalidateRow();
        } else if (index % gridSize == emptyIndex % gridSize) {
            if (emptyIndex < index) {
                while (emptyIndex < index) {
                    tiles = (Tile[]) ArrayUtils.swap(tiles, emptyIndex, emptyIndex + gridSize);
                    emptyIndex += gridSize;
                }
            } else {
                while (emptyIndex > index) {
                    tiles = (Tile[]) ArrayUtils.swap(tiles, emptyIndex, emptyIndex - gridSize);
                    emptyIndex -= gridSize;
                }
            }
            invalidateColumn();
        }
    }

    // The drag operation.
    public void startDrag(float x0, float y0) {
        // Records where the touch began and resets the offsets. A tile outside the hole's row and
        // column sets selectedIndex to -1, so the later moves do nothing.
        int pos = tileIndexAt(x0, y0);

        if (isMovable(pos))
            selectedIndex = pos;
        else
            selectedIndex = -1;

        touchX = x0;
        touchY = y0;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * A drag past half a tile on either axis commits the slide and returns true. A shorter drag
     * clears the selection and redraws the line; onDraw ignores offsets once selectedIndex is -1,
     * so the tiles snap back.
     */
    public boolean finishDrag(float x0, float y0) {
        boolean slided;
        if ((selectedIndex != -1)
                && ((Math.abs(offsetX) > getTileWidth() / 2) || (Math
                .abs(offsetY) > getTileHeight() / 2))) {
            slideTo(selectedIndex);
            selectedIndex = -1;
            slided = true;
        } else {
            if (selectedIndex % gridSize == emptyIndex % gridSize)
                invalidateColumn();
            else if (selectedIndex / gridSize == emptyIndex / gridSize)
                invalidateRow();

            selectedIndex = -1;
            slided = false;
        }

        return slided;
    }

    // The drag operation.
    public void updateDrag(float x0, float y0) {
        // Adds the movement since the last event to the offset and clamps it, so tiles only move
        // toward the hole and by at most one tile. A tile below or right of the hole gets an
        // offset between minus one tile and 0; one above or left of it gets between 0 and one
        // tile.
        if (selectedIndex >= 0) {
            int tileWidth = (int) getTileWidth();
            int tileHeight = (int) getTileHeight();
            if (selectedIndex % gridSize == emptyIndex % gridSize) {
                // Slide vertically
                if (selectedIndex > emptyIndex) {
                    offsetY += y0 - touchY;
                    if (offsetY > 0) {
                        offsetY = 0;
                    } else if (Math.abs(offsetY) > tileHeight) {
                        offsetY = -tileHeight;
                    }
                    touchY = y0;
                } else {
                    offsetY += y0 - touchY;
                    if (offsetY < 0) {
                        offsetY = 0;
                    } else if (offsetY > tileHeight) {
                        offsetY = tileHeight;
                    }
                    touchY = y0;
                }
                invalidateColumn();
            } else if (selectedIndex / gridSize == emptyIndex / gridSize) {
                if (selectedIndex > emptyIndex) {
                    offsetX += x0 - touchX;
                    if (offsetX > 0) {
                        offsetX = 0;
                    } else if (Math.abs(offsetX) > tileWidth) {
                        offsetX = -tileWidth;
                    }
                    touchX = x0;
                } else {
                    offsetX += x0 - touchX;
                    if (offsetX < 0) {
                        offsetX = 0;
                    } else if (offsetX > tileWidth) {
                        offsetX = tileWidth;
                    }
                    touchX = x0;
                }
                invalidateRow();
            }
        }
    }

    public Tile[] getTiles() {
        return tiles;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returns false when touch is disabled or the grid isn't set up, so the view doesn't
        // consume the gesture.
        if(!touchEnabled || gridSize == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event.getX(), event.getY());

                return true;
            case MotionEvent.ACTION_MOVE:
                updateDrag(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                boolean isSlided = finishDrag(event.getX(), event.getY());
                // The listener is only told after a move actually slid tiles and left the board
                // solved.
                if(isSlided && isSolved() && listener != null) {
                    listener.onGameDone();
                }
                return true;
        }
        return false;
    }

    /**
     * maxSize is a percentage of the screen's shorter side. The image is cropped to a top-left
     * square, scaled to that size, stored in grayscale as background and cut into square pieces,
     * sqrt(tileCount) per side, in row-major order. For a 1080 by 1920 screen at 100 percent with
     * 9 tiles, the pieces are 360 pixels square.
     */
    private void splitImage(int maxSize, Bitmap bm) {
        if (bm != null) {
            try {
                // Number of pieces
                int count = tileCount;
                // Start the split image
                pieces = new ArrayList<Bitmap>(count);
                // Break each image to the number of pieces specified
                int x = 0;
                int y = 0;
                // Get display height and width
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) this.getContext()).getWindowManager()
                        .getDefaultDisplay().getMetrics(metrics);
                int heightSize = metrics.heightPixels;
                int widthSize = metrics.widthPixels;
                int screenWidth = 0;
                int screenHeight = 0;
                if (heightSize > widthSize) {
                    screenWidth = widthSize;
                    screenHeight = widthSize;
                } else {
                    screenWidth = heightSize;
                    screenHeight = heightSize;
                }
                // Crop a square from the top-left corner
                Bitmap square;
                if (bm.getWidth() > bm.getHeight()) {
                    square = Bitmap.createBitmap(bm, 0, 0, bm.getHeight(), bm.getHeight());
                } else {
                    square = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getWidth());
                }
                Bitmap scaled = Bitmap.createScaledBitmap(square, screenWidth * maxSize / 100, screenHeight * maxSize / 100, true);
                background = toGrayscale(scaled);
                // Pieces per side
                int j = (int) Math.sqrt((double) count);
                int pieceHeigth = scaled.getHeight() / j;
                int pieceWidth = scaled.getWidth() / j;
                if (pieceHeigth > pieceWidth) {
                    pieceHeigth = pieceWidth;
                } else {
                    pieceWidth = pieceHeigth;
                }

                // Loop split parts
                for (int i = 0; i < j; i++) {
                    y = 0;
                    // The variable y holds the horizontal pixel offset and x the vertical one, so
                    // the inner loop walks across a row, matching the row-major tile values.
                    for (int j2 = 0; j2 < j; j2++) {
                        // Add array
                        pieces.add(Bitmap.createBitmap(scaled, y, x, pieceWidth,
                                pieceHeigth));
                        y += pieceWidth;// Increase of consultation to y
                    }
                    x += pieceHeigth;// Increasing Consultation to x
                }
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                System.gc();
                // On running out of memory, the split is retried at 10 points smaller (100, then
                // 90, and so on) and stops once the size would reach 0.
                int subMaxSize = maxSize - 10;
                if(subMaxSize > 0) {
                    splitImage(subMaxSize, bm);
                }
            }
        }
    }

    /**
     * Draws the image through a zero-saturation color matrix into a new RGB_565 bitmap of the same
     * size, which has no alpha channel.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int widthP = bmpOriginal.getWidth();
        int heightP = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(widthP, heightP, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }
}
