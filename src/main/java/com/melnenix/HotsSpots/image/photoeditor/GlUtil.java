package com.melnenix.HotsSpots.image.photoeditor;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {
    /**
     * vertexBuffer is replaced by each set*Vertices call; texCoordBuffer keeps the fixed flipped
     * coordinates.
     */
    public static class GlProgram {
        private int programId;
        private int textureLocation;
        private int texCoordLocation;
        private int positionLocation;
        private FloatBuffer texCoordBuffer;
        private FloatBuffer vertexBuffer;
    }

    /*
     * Vertex coordinates of a quad covering the whole viewport
     * ([-1, 1]x[-1, 1]), drawn as a triangle strip.
     */
    private static final float [] VERTEX_COORDS = {
        -1, -1, // bottom left
         1, -1, // bottom right
        -1,  1, // top left
         1,  1, // top right
    };

    /*
     * Texture coordinates with Y value flipped since Android's (0, 0) is in
     * top-left corner while the texture's (0, 0) is in bottom-left corner.
     */
    private static final float [] TEX_COORDS = {
         0,  1, // bottom left
         1,  1, // bottom right
         0,  0, // top left
         1,  0, // top right
    };

    /**
     * Compiles a shader.
     * @param type of shader to compile
     * @param source of the shader to compile
     * @return the shader object or <code>0</code>.
     */
    private static int compileShader(final int type, final String source) {
        // Returns 0 only when glCreateShader fails; a compile failure deletes the shader and
        // throws instead.
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int [] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                String info = GLES20.glGetShaderInfoLog(shader);
                GLES20.glDeleteShader(shader);
                throw new RuntimeException("Could not compile shader " + type + ":" + info);
            }
        }
        return shader;
    }

    /**
     * Takes exactly 8 floats, four x,y pairs in triangle-strip order. The buffer is direct and in
     * native order so GL can read it, and its position is reset to 0 so GL reads from the first
     * vertex.
     */
    private static FloatBuffer toFloatBuffer(float [] vertices) {
        if (vertices.length != 8) {
            throw new RuntimeException("Number of vertices should be four.");
        }
        // 8 floats times 4 bytes gives a 32-byte buffer.
        FloatBuffer buf = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) buf.put(vertices)).position(0);
        return buf;
    }

    public static void clearScreen() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Draws a texture to the screen.
     */
    public static void drawTexture(GlProgram program, int textureId,
            int screenWidth, int screenHeight) {
        // use the fixed vertex shader and our fragment shader
        GLES20.glUseProgram(program.programId);
        GlUtil.checkGlError("glUseProgram");
        GLES20.glViewport(0, 0, screenWidth, screenHeight);
        GlUtil.checkGlError("glViewport");

        GLES20.glDisable(GLES20.GL_BLEND);

        GLES20.glVertexAttribPointer(program.texCoordLocation, 2,
                GLES20.GL_FLOAT, false, 0, program.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(program.texCoordLocation);
        GLES20.glVertexAttribPointer(program.positionLocation, 2,
                GLES20.GL_FLOAT, false, 0, program.vertexBuffer);
        GLES20.glEnableVertexAttribArray(program.positionLocation);
        GlUtil.checkGlError("vertex attribute setup");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GlUtil.checkGlError("glActiveTexture");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GlUtil.checkGlError("glBindTexture");
        // Sampler unit 0 matches the GL_TEXTURE0 unit activated above.
        GLES20.glUniform1i(program.textureLocation, 0);
        // Four vertices in the order bottom left, bottom right, top left, top right make two
        // triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Sets the vertex coordinates. Maintains the aspect ratio.
     */
    public static void setFitVertices(GlProgram program, int width, int height,
            int screenWidth, int screenHeight) {
        program.vertexBuffer =
                toFloatBuffer(aspectCoords(width, height, screenWidth, screenHeight));
    }

    /**
     * Sets rotated vertex coordinates.
     */
    public static void setRotatedVertices(GlProgram program, int width, int height,
            int screenWidth, int screenHeight, float degrees) {
        // 0.017453292 is about PI/180. Negating the angle makes positive degrees turn the image
        // clockwise in GL's y-up space.
        degrees *= -0.017453292f; // degrees to radians (PI / 180), sign inverted
        final float cosAngle = (float) Math.cos(degrees);
        final float sinAngle = (float) Math.sin(degrees);

        // These use full width and height, not halves; the later normalization divides out the
        // scale, so only the aspect ratio matters.
        final float widthCos = width * cosAngle;
        final float widthSin = width * sinAngle;
        final float heightCos = height * cosAngle;
        final float heightSin = height * sinAngle;

        float [] coords = new float[8];
        /*
         * Get the coordinates to the vertex of the rotated rectangle.
         * Note that the range becomes larger.
         */
        coords[0] = -widthCos + heightSin; // x for bottom left
        coords[1] = -widthSin - heightCos; // y for bottom left
        coords[2] = widthCos + heightSin; // x for bottom right
        coords[3] = widthSin - heightCos;
        // The rotated rectangle is symmetric about the origin, so each top corner is the negation
        // of the opposite bottom corner.
        coords[4] = -coords[2]; // (-x) for top left
        coords[5] = -coords[3]; // (-y) for top left
        coords[6] = -coords[0]; // (-x) for top right
        coords[7] = -coords[1];

        // Normalize by the range of the bounding window.
        float ratio = Math.min(screenWidth /
                Math.max(Math.abs(coords[0]), Math.abs(coords[2])),
                screenHeight /
                Math.max(Math.abs(coords[1]), Math.abs(coords[3])));
        // The ratio makes the larger extent fill the screen in pixels; dividing by the screen size
        // then maps to [-1, 1]. Example: a 100x50 image at 0 degrees on a 200x200 screen gives x =
        // 100*2/200 = 1 and y = 50*2/200 = 0.5.
        for (int i = 0; i < 8; i += 2) {
            coords[i] *= ratio / screenWidth;
            coords[i + 1] *= ratio / screenHeight;
        }

        program.vertexBuffer = toFloatBuffer(coords);
    }

    /**
     * Sets transformed vertex coordinates. Note that the window is bounded
     * by [-1, 1]x[-1, 1], which is similar to near clipping plane in 3D
     * graphics.
     */
    public static void setTiltVertices(GlProgram program, int width, int height,
            int screenWidth, int screenHeight, float degreesX, float degreesY) {

        // With corners inside [-1, 1], NEAR + depth stays within [4, 6], so r never divides by
        // zero. The edge pushed away (larger depth) shrinks.
        final float NEAR = 5.0f; // near clipping plane

        float [] coords = aspectCoords(width, height, screenWidth, screenHeight);

        /*
         * Use symmetry to handle rotation larger than 180 degrees.
         */
        int segmentX = (int) degreesX / 180;
        // The cast binds before the division, truncating toward zero. 200 degrees gives segment 1
        // (mirrored, 20 degrees left); -200 gives -1, which is also odd.
        if (segmentX % 2 != 0) {
            coords[0] = -coords[0]; // bottom left x
            // aspectCoords gives an axis-aligned rectangle, so each left or right edge shares one
            // x.
            coords[4] = coords[0]; // top left x
            coords[2] = -coords[2]; // bottom right x
            coords[6] = coords[2]; // top right x
        }

        int segmentY = (int) degreesY / 180;
        if (segmentY % 2 != 0) {
            coords[1] = -coords[1]; // bottom left y
            coords[3] = coords[1]; // bottom right y
            coords[5] = -coords[5]; // top left y
            coords[7] = coords[5]; // top right y
        }

        // The copy keeps the unmodified coords as depth inputs while newCoords is written.
        float [] newCoords = new float[coords.length];
        System.arraycopy(coords, 0, newCoords, 0, newCoords.length);

        // X-axis
        if (degreesX % 180 != 0) {
            // Removes whole 180-degree segments; 200 degrees becomes 20 degrees, about 0.349 rad.
            degreesX = (degreesX - segmentX * 180) * 0.017453292f;
            float cosX = (float) Math.cos(degreesX);
            float sinX = (float) Math.sin(degreesX);

            // The left and right edges get opposite depths and their own r, which turns the
            // rectangle into a trapezoid.
            float r = NEAR / (NEAR + coords[0] * sinX); // [0] is bottom left x
            newCoords[0] = coords[0] * cosX * r;
            newCoords[1] = coords[1] * r;
            newCoords[4] = newCoords[0]; // top left
            newCoords[5] = coords[5] * r;

            r = NEAR / (NEAR + sinX * coords[2]); // [2] is bottom right x
            newCoords[2] = coords[2] * cosX * r;
            newCoords[3] = coords[3] * r;
            newCoords[6] = newCoords[2]; // top right
            newCoords[7] = coords[7] * r;
        }

        // Y-axis
        if (degreesY % 180 != 0) {
            // This block writes all eight entries from coords, so when both angles are
            // non-multiples of 180 only the Y tilt remains.
            degreesY = (degreesY - segmentY * 180) * 0.017453292f;
            float cosY = (float) Math.cos(degreesY);
            float sinY = (float) Math.sin(degreesY);

            float r = NEAR / (NEAR + coords[1] * sinY); // [1] is bottom left y
            newCoords[0] = coords[0] * r; // bottom left
            newCoords[1] = coords[1] * cosY * r;
            newCoords[2] = coords[2] * r; // bottom right
            newCoords[3] = newCoords[1];

            r = NEAR / (NEAR + coords[5] * sinY); // [5] is top left y
            newCoords[4] = coords[4] * r; // top left
            newCoords[5] = coords[5] * cosY * r;
            newCoords[6] = coords[6] * r; // top right
            newCoords[7] = newCoords[5];
        }

        program.vertexBuffer = toFloatBuffer(newCoords);
    }

    /**
     * Throws on the first pending error flag.
     */
    private static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError " + error;
            throw new RuntimeException(msg);
        }
    }

    /**
     * ratio is the screen aspect divided by the image aspect. Example: a 200x100 screen and a
     * square image give ratio 2, so x shrinks to +/-0.5. A 100x200 screen gives 0.5, so y shrinks
     * to +/-0.5.
     */
    private static float [] aspectCoords(int width, int height,
            int screenWidth, int screenHeight) {
        final float screenRatio = (float) screenWidth / screenHeight;
        final float imageRatio = (float) width / height;
        float ratio = screenRatio / imageRatio;

        float [] coords = new float[8];
        System.arraycopy(VERTEX_COORDS, 0, coords, 0, coords.length);

        if (ratio > 1) {
            coords[0] /= ratio; // bottom left x
            coords[2] /= ratio; // bottom right x
            coords[4] /= ratio; // top left x
            coords[6] /= ratio; // top right x
        } else {
            coords[1] *= ratio; // bottom left y
            coords[3] *= ratio; // bottom right y
            coords[5] *= ratio; // top left y
            coords[7] *= ratio; // top right y
        }

        return coords;
    }

    public static GlProgram createProgram() {
        String vertexShader =
            "attribute vec4 a_position;\n" +
            "attribute vec2 a_texcoord;\n" +
            "varying vec2 v_texcoord;\n" +
            "void main() {\n" +
            "  gl_Position = a_position;\n" +
            "  v_texcoord = a_texcoord;\n" +
            "}\n";
        int vs = GlUtil.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        if (vs == 0)
            return null;

        String fragmentShader =
            "precision mediump float;\n" +
            "uniform sampler2D tex_sampler;\n" +
            "varying vec2 v_texcoord;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n" +
            "}\n";
        int fs = GlUtil.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (fs == 0)
            return null;

        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vs);
            GlUtil.checkGlError("glAttachShader");
            GLES20.glAttachShader(program, fs);
            GlUtil.checkGlError("glAttachShader");
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                String info = GLES20.glGetProgramInfoLog(program);
                GLES20.glDeleteProgram(program);
                throw new RuntimeException("Could not link program: " + info);
            }
        }

        GlProgram glProgram = new GlProgram();
        // These names must match the shader source strings above.
        glProgram.textureLocation = GLES20.glGetUniformLocation(program, "tex_sampler");
        glProgram.texCoordLocation = GLES20.glGetAttribLocation(program, "a_texcoord");
        glProgram.positionLocation = GLES20.glGetAttribLocation(program, "a_position");
        glProgram.texCoordBuffer = GlUtil.toFloatBuffer(GlUtil.TEX_COORDS);
        // Draws as a full-viewport quad until a set*Vertices call replaces this.
        glProgram.vertexBuffer = GlUtil.toFloatBuffer(GlUtil.VERTEX_COORDS);
        glProgram.programId = program;
        return glProgram;
    }
}
