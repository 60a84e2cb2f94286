package com.pelvivik.userapp.models;

/**
 * The backend's settings object. The dashboard requests it but reads no field of it yet.
 */
public class Settings {
}
