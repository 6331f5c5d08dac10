package com.belrito.base.model;

import java.util.ArrayList;

/** The states (provinces) of a country for the shipping form. */
public class StateModel {
    public ArrayList<State> states = new ArrayList<>();

    public static class State {
        public String code;
        public String name;
    }
}
