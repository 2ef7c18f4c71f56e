// Stand-in for the sticker-editor library's Emboss, written for this project from its callers.
package com.xiaopo.flying.sticker;

public class Emboss {
    private final float[] direction;
    private float ambient, specular, blurRadius;

    public Emboss(float[] direction, float ambient, float specular, float blurRadius) {
        this.direction = new float[]{direction[0], direction[1], direction[2]};
        this.ambient = ambient;
        this.specular = specular;
        this.blurRadius = blurRadius;
    }

    float[] getDirection() {
        return direction.clone();
    }

    public float getX() {
        return direction[0];
    }

    public void setX(float x) {
        direction[0] = x;
    }

    public float getY() {
        return direction[1];
    }

    public void setY(float y) {
        direction[1] = y;
    }

    public float getZ() {
        return direction[2];
    }

    public void setZ(float z) {
        direction[2] = z;
    }

    public float getAmbient() {
        return ambient;
    }

    public void setAmbient(float ambient) {
        this.ambient = ambient;
    }

    public float getSpecular() {
        return specular;
    }

    public void setSpecular(float specular) {
        this.specular = specular;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }
}
