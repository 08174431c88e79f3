/*
 * Displays a photo as an OpenGL ES 2.0 texture in a GLSurfaceView that redraws only when asked.
 * The inner renderer holds the shader program, the current image, the view size and the last
 * rotation or tilt. When the surface is resized, it uses these to rebuild the quad's vertices
 * through GlUtil. Each frame runs on the GL thread: it runs at most one queued task, asks for
 * another frame if tasks remain, clears the screen and draws the image texture if there is one.
 */
package com.melnenix.HotsSpots.image.photoeditor;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * PhotoView uses GLSurfaceView to display a photo as an OpenGL texture.
 */
public class PhotoView extends GLSurfaceView {
    private final PhotoRenderer renderer = new PhotoRenderer();

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before setRenderer so the context is ES 2.0, which the GLES20 calls in GlUtil
        // require.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Frames are drawn only after requestRender, not continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /*
     * Keeps the current transform parameters so that they can be applied
     * again when the surface changes.
     */
    private class PhotoRenderer implements GLSurfaceView.Renderer {
        GlUtil.GlProgram program;
        PhotoImage image;
        int viewWidth, viewHeight;
        float rotation, panX, panY;

        final Vector<Runnable> pendingTasks = new Vector<Runnable>();
        final RectF bounds = new RectF();

        /**
         * Does nothing until an image is set; otherwise replaces the vertex buffer with the
         * rotated quad fitted to the view and stores the angle for updateTransform.
         */
        void rotate(float degrees) {
            if (image != null) {
                GlUtil.setRotatedVertices(program, image.getWidth(),
                        image.getHeight(), viewWidth, viewHeight, degrees);
                rotation = degrees;
            }
        }

        /**
         * The tilt angles are stored so updateTransform can apply them again after a size change.
         */
        void pan(float x, float y) {
            if (image != null) {
                GlUtil.setTiltVertices(program, image.getWidth(),
                        image.getHeight(), viewWidth, viewHeight, x, y);
                panX = x;
                panY = y;
            }
        }

        /**
         * Resets to a plain fit when fullSizeFit is set and the image is rotated or tilted, or
         * when home is set and nothing is transformed; otherwise reapplies the rotation, which
         * takes precedence over a tilt, or else the tilt. Example: rotation 90, home true,
         * fullSizeFit false gives false || (true && false), so rotate(90) recomputes the quad for
         * the new view size.
         */
        void updateTransform(boolean fullSizeFit, boolean home) {
            final boolean isTilted = panX != 0 || panY != 0;
            final boolean isTransFormed = rotation != 0 || isTilted;
            if ((fullSizeFit && isTransFormed) || (home && !isTransFormed)) {
                if (image != null) {
                    GlUtil.setFitVertices(program, image.getWidth(),
                            image.getHeight(), viewWidth, viewHeight);
                    rotation = panX = panY = 0;
                }
            } else if (rotation != 0) {
                rotate(rotation);
            } else if (isTilted) {
                pan(panX, panY);
            }
        }

        public void onDrawFrame(GL10 gl) {
            // do some pending rendering task
            Runnable task = null;
            // The lock makes the empty check and the removal one step.
            synchronized (pendingTasks) {
                if (!pendingTasks.isEmpty())
                    task = pendingTasks.remove(0);
            }
            if (task != null) task.run();
            // Only one task runs per frame, so further frames are requested until the queue is
            // drained.
            if (!pendingTasks.isEmpty()) requestRender(); // request another batch
            GlUtil.clearScreen();

            if (image != null) {
                GlUtil.drawTexture(program, image.getTextureId(),
                        viewWidth, viewHeight);
            }
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            viewWidth = width;
            viewHeight = height;
            // With home true and fullSizeFit false, an untransformed image is refitted and a
            // rotated or tilted one is recomputed for the new size.
            updateTransform(false, true);
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // The program id is valid only in the GL context that is current on this thread.
            program = GlUtil.createProgram();
        }
    }
}
