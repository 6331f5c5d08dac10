package com.belrito.base.model;

import java.io.Serializable;

/** An entry of a chooser list. */
public class ChooseModel implements Serializable {
    public String id;
    public String name;
}
