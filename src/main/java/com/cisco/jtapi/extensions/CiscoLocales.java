/*
 * Gives each supported language and country pair a fixed integer code, for example 1 for English
 * in the United States and 33 for English in the United Kingdom. The codes are not dense: 4, 17,
 * 18, 31, 34 and 43 through 46 have no constant, so code that loops over these values or indexes
 * arrays by them cannot assume every number from 1 to 56 is used.
 */
package com.cisco.jtapi.extensions;

/**
 * Cisco locale constants.
 */

public interface CiscoLocales {

    /**
     * Fields of an interface are implicitly public, static and final, so each code is a
     * compile-time constant that can be used in switch cases and is inlined into callers, which
     * must be recompiled if a value changes.
     */
    final static int LOCALE_ENGLISH_UNITED_STATES = 1;
    final static int LOCALE_FRENCH_FRANCE = 2;
    final static int LOCALE_GERMAN_GERMANY = 3;
    final static int LOCALE_RUSSIAN_RUSSIA = 5;
    final static int LOCALE_SPANISH_SPAIN = 6;
    final static int LOCALE_ITALIAN_ITALY = 7;
    final static int LOCALE_DUTCH_NETHERLAND = 8;
    final static int LOCALE_NORWEGIAN_NORWAY = 9;
    final static int LOCALE_PORTUGUESE_PORTUGAL = 10;
    final static int LOCALE_SWEDISH_SWEDEN = 11;
    final static int LOCALE_DANISH_DENMARK = 12;
    final static int LOCALE_JAPANESE_JAPAN = 13;
    final static int LOCALE_HUNGARIAN_HUNGARY = 14;
    final static int LOCALE_POLISH_POLAND = 15;
    final static int LOCALE_GREEK_GREECE = 16;
    final static int LOCALE_TRADITIONAL_CHINESE_CHINA = 19;
    final static int LOCALE_SIMPLIFIED_CHINESE_CHINA = 20;
    final static int LOCALE_KOREAN_KOREA = 21;
    final static int LOCALE_FINNISH_FINLAND = 22;
    /**
     * Portuguese has two codes, 10 and 23, and only the country tells them apart.
     */
    final static int LOCALE_PORTUGUESE_BRAZIL = 23;
    final static int LOCALE_CHINESE_HONG_KONG = 24;
    final static int LOCALE_SLOVAK_SLOVAKIA = 25;
    final static int LOCALE_CZECH_CZECH_REPUBLIC = 26;
    final static int LOCALE_BULGARIAN_BULGARIA = 27;
    final static int LOCALE_CROATIAN_CROATIA = 28;
    final static int LOCALE_SLOVENIAN_SLOVENIA = 29;
    final static int LOCALE_ROMANIAN_ROMANIA = 30;
    final static int LOCALE_CATALAN_SPAIN = 32;
    final static int LOCALE_ENGLISH_UNITED_KINGDOM = 33;
    final static int LOCALE_ARABIC_UNITED_ARAB_EMIRATES = 35;
    final static int LOCALE_ARABIC_OMAN = 36;
    final static int LOCALE_ARABIC_SAUDI_ARABIA = 37;
    final static int LOCALE_ARABIC_KUWAIT = 38;
    final static int LOCALE_HEBREW_ISRAEL = 39;
    final static int LOCALE_SERBIAN_REPUBLIC_OF_SERBIA = 40;
    final static int LOCALE_SERBIAN_REPUBLIC_OF_MONTENEGRO = 41;
    final static int LOCALE_THAI_THAILAND = 42;
    final static int LOCALE_ARABIC_ALGERIA = 47;
    final static int LOCALE_ARABIC_BAHRAIN = 48;
    final static int LOCALE_ARABIC_EGYPT = 49;
    final static int LOCALE_ARABIC_IRAQ = 50;
    final static int LOCALE_ARABIC_JORDAN = 51;
    final static int LOCALE_ARABIC_LEBANON = 52;
    final static int LOCALE_ARABIC_MOROCCO = 53;
    final static int LOCALE_ARABIC_QATAR = 54;
    final static int LOCALE_ARABIC_TUNISIA = 55;
    final static int LOCALE_ARABIC_YEMEN = 56;
}
