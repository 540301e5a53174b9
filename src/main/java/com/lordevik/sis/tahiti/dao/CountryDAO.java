package com.lordevik.sis.tahiti.dao;

public interface CountryDAO
{
    public String [] listCountryNames();
}
