/*
 * Pairs a status and message with a list of address records held in a nested class. Every field is
 * private and has no accessors.
 */
package com.torlavex.andy.bean;

import java.util.List;

public class Deliver_Find_All
{
    private int status;
    private String msg;
    private List<Data> data;



    /**
     * Non-static, so each Data instance is tied to an enclosing Deliver_Find_All instance.
     */
    class Data{

        private String allAddress;
        private String city;
        private String province;
        private String street;
        private String telephone;
        private int orderNum;
        private String address;
        private boolean _default;
        private String reciveMan;
        private String county;

    }


}
