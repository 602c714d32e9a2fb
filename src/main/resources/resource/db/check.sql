-- Check database of the address check (cz.solrero.check) for Firebird 3.
--
-- The program reads it through the "check" connection (config keys database.driver.check,
-- database.connection.check, database.user.check, database.password.check); without it, or with
-- check.enabled=false, every check is off. The main database is not used by the check.
--
-- Run it against an empty database created with DEFAULT CHARACTER SET WIN1250, e.g. in isql:
--   CREATE DATABASE '127.0.0.1:/var/lib/firebird/3.0/data/check.fdb'
--     USER 'SYSDBA' PASSWORD 'masterkey' DEFAULT CHARACTER SET WIN1250
-- This file is UTF-8, a runner must read it as UTF-8 (isql: -ch UTF8).
--
-- Format: plain statements, each ends with a semicolon at the end of a line, comments are whole
-- lines starting with two dashes. No SET TERM, no procedures or triggers, no COMMIT needed.
--
-- Tables and columns are those the SQL in 005 reads (CheckAPI, AdressChecker, DoplnovacAdres,
-- Doplneni). All tables are read only. Conventions taken from the code:
--   * postcodes (C025_ID, C025_LISTOVNI, C200_PSC) are INTEGER: the code writes them into the SQL
--     as bare numbers and reads them with getInt,
--   * house numbers C020_CISOR / C020_CISPOP are INTEGER, a letter after the number is in
--     C020_CISORZNAK / C020_CISPOPZNAK; C020_CISOR = 0 means "no orientation number",
--   * names have a shortened form (_ZKRNAZ) and an abbreviation (_ZKRATKA), which the check also
--     compares with the typed text.
-- CheckAPI.initCheckAPI picks the check level from the tables present: C200ADRESA gives the
-- check down to house numbers, C101ADRESA alone gives the check of streets and postcodes.
--
-- The rows are a small sample, not the post's register: a few streets of Praha 1 (110 00),
-- of the centre of Brno (602 00) and the village Kuks (544 43), with some known buildings as
-- house numbers (main post office Jindřišská 909/14, National Museum Václavské náměstí 1700/68,
-- Old Town Hall Staroměstské náměstí 1/3, Czech National Bank Na Příkopě 864/28 with its own
-- postcode 115 03, Academy of Sciences Národní 1009/3, Brno town halls Dominikánské náměstí 196/1
-- and Radnická 365/8, Hospital Kuks čp. 1).

-- ================================================================================================
-- VERSION OF THE REGISTER
-- CheckAPI.initCheckAPI writes max(C000_UPDATE) into the config key application.current.check.
-- ================================================================================================

CREATE TABLE C000UPDATE (
    C000_UPDATE INTEGER NOT NULL
);

-- ================================================================================================
-- MUNICIPALITIES, POST OFFICES, POSTCODES
-- ================================================================================================

-- Municipalities (AdressChecker.getBuilderFor looks here whether a city name exists as typed).
CREATE TABLE C003OBEC (
    C003_NAZEV VARCHAR(100) NOT NULL
);

-- Post offices (CheckAPI.getNazevPosty, isPCSObecPairCorrect: C023_NAZEV is the name of the
-- delivery post office, the town line of an address, e.g. "Praha 1").
CREATE TABLE C023OSLOZKA (
    C023_ID INTEGER NOT NULL,
    C023_NAZEV VARCHAR(100),
    CONSTRAINT PK_C023OSLOZKA PRIMARY KEY (C023_ID)
);

-- Postcodes of the post offices (C025_ID) and the office they belong to.
CREATE TABLE C022POST (
    C025_ID INTEGER NOT NULL,
    C023_ID INTEGER NOT NULL,
    CONSTRAINT PK_C022POST PRIMARY KEY (C025_ID)
);

-- All postcodes, also those of big customers, with the "listovni" (letter) postcode that
-- delivers them (CheckAPI.getPscPodaci; 0 = none).
CREATE TABLE C025PSC (
    C025_ID INTEGER NOT NULL,
    C025_LISTOVNI INTEGER,
    CONSTRAINT PK_C025PSC PRIMARY KEY (C025_ID)
);

-- ================================================================================================
-- ADDRESSES
-- C002 district (okres), C003 municipality (obec), C004 part of the municipality (cast obce),
-- C005 street (ulice, NULL in places without streets), C025_LISTOVNI postcode, C023_NAZEV
-- delivery post office.
-- ================================================================================================

-- Streets: one row per municipality part, street and postcode (check of streets and postcodes,
-- suggestions of AdressChecker.getNavrhyBuilder, completion of Doplneni, DoplnovacAdres).
CREATE TABLE C101ADRESA (
    C101_ID INTEGER NOT NULL,
    C002_NAZEV VARCHAR(100),
    C002_ZKRNAZ VARCHAR(100),
    C002_ZKRATKA VARCHAR(20),
    C003_NAZEV VARCHAR(100),
    C003_ZKRNAZ VARCHAR(100),
    C003_ZKRATKA VARCHAR(20),
    C004_NAZEV VARCHAR(100),
    C004_ZKRNAZ VARCHAR(100),
    C004_ZKRATKA VARCHAR(20),
    C005_NAZEV VARCHAR(100),
    C005_ZKRNAZ VARCHAR(100),
    C005_ZKRATKA VARCHAR(20),
    C025_LISTOVNI INTEGER,
    C023_NAZEV VARCHAR(100),
    CONSTRAINT PK_C101ADRESA PRIMARY KEY (C101_ID)
);

-- Address points: the street rows with house numbers (check down to house numbers,
-- AdressChecker.getNavrhyNaCislaBuilder, CheckAPI.getCastObce by C200_PSC).
CREATE TABLE C200ADRESA (
    C002_NAZEV VARCHAR(100),
    C002_ZKRNAZ VARCHAR(100),
    C002_ZKRATKA VARCHAR(20),
    C003_NAZEV VARCHAR(100),
    C003_ZKRNAZ VARCHAR(100),
    C003_ZKRATKA VARCHAR(20),
    C004_NAZEV VARCHAR(100),
    C004_ZKRNAZ VARCHAR(100),
    C004_ZKRATKA VARCHAR(20),
    C005_NAZEV VARCHAR(100),
    C005_ZKRNAZ VARCHAR(100),
    C005_ZKRATKA VARCHAR(20),
    C025_LISTOVNI INTEGER,
    C023_NAZEV VARCHAR(100),
    C020_CISOR INTEGER,
    C020_CISORZNAK CHAR(1),
    C020_CISPOP INTEGER,
    C020_CISPOPZNAK CHAR(1),
    C200_PSC INTEGER,
    C200_NAZCOBCE VARCHAR(100)
);

-- ================================================================================================
-- DATA
-- ================================================================================================

INSERT INTO C000UPDATE (C000_UPDATE) VALUES (1);

INSERT INTO C003OBEC (C003_NAZEV) VALUES ('Praha');
INSERT INTO C003OBEC (C003_NAZEV) VALUES ('Brno');
INSERT INTO C003OBEC (C003_NAZEV) VALUES ('Kuks');

INSERT INTO C023OSLOZKA (C023_ID, C023_NAZEV) VALUES (1, 'Praha 1');
INSERT INTO C023OSLOZKA (C023_ID, C023_NAZEV) VALUES (2, 'Brno 2');
INSERT INTO C023OSLOZKA (C023_ID, C023_NAZEV) VALUES (3, 'Kuks');

INSERT INTO C022POST (C025_ID, C023_ID) VALUES (11000, 1);
INSERT INTO C022POST (C025_ID, C023_ID) VALUES (60200, 2);
INSERT INTO C022POST (C025_ID, C023_ID) VALUES (54443, 3);

INSERT INTO C025PSC (C025_ID, C025_LISTOVNI) VALUES (11000, 11000);
-- Postcode of a big customer (Czech National Bank), delivered by Praha 1.
INSERT INTO C025PSC (C025_ID, C025_LISTOVNI) VALUES (11503, 11000);
INSERT INTO C025PSC (C025_ID, C025_LISTOVNI) VALUES (60200, 60200);
INSERT INTO C025PSC (C025_ID, C025_LISTOVNI) VALUES (54443, 54443);

-- Praha 1: Národní and Na Příkopě are the border of Nové Město and Staré Město, so they are in
-- both parts.
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (1, 'Hlavní město Praha', 'Praha', 'Nové Město', 'Jindřišská', NULL, 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (2, 'Hlavní město Praha', 'Praha', 'Nové Město', 'Vodičkova', NULL, 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (3, 'Hlavní město Praha', 'Praha', 'Nové Město', 'Václavské náměstí', 'Václavské nám.', 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (4, 'Hlavní město Praha', 'Praha', 'Nové Město', 'Národní', NULL, 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (5, 'Hlavní město Praha', 'Praha', 'Staré Město', 'Národní', NULL, 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (6, 'Hlavní město Praha', 'Praha', 'Nové Město', 'Na Příkopě', NULL, 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (7, 'Hlavní město Praha', 'Praha', 'Staré Město', 'Na Příkopě', NULL, 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (8, 'Hlavní město Praha', 'Praha', 'Staré Město', 'Celetná', NULL, 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (9, 'Hlavní město Praha', 'Praha', 'Staré Město', 'Karlova', NULL, 11000, 'Praha 1');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (10, 'Hlavní město Praha', 'Praha', 'Staré Město', 'Staroměstské náměstí', 'Staroměstské nám.', 11000, 'Praha 1');
-- Brno, centre.
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (11, 'Brno-město', 'Brno', 'Brno-město', 'Dominikánské náměstí', 'Dominikánské nám.', 60200, 'Brno 2');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (12, 'Brno-město', 'Brno', 'Brno-město', 'Radnická', NULL, 60200, 'Brno 2');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (13, 'Brno-město', 'Brno', 'Brno-město', 'Masarykova', NULL, 60200, 'Brno 2');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (14, 'Brno-město', 'Brno', 'Brno-město', 'Česká', NULL, 60200, 'Brno 2');
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (15, 'Brno-město', 'Brno', 'Brno-město', 'náměstí Svobody', 'nám. Svobody', 60200, 'Brno 2');
-- Kuks, a village without streets (house numbers only).
INSERT INTO C101ADRESA (C101_ID, C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV) VALUES (16, 'Trutnov', 'Kuks', 'Kuks', NULL, NULL, 54443, 'Kuks');

INSERT INTO C200ADRESA (C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV, C020_CISOR, C020_CISORZNAK, C020_CISPOP, C020_CISPOPZNAK, C200_PSC, C200_NAZCOBCE) VALUES ('Hlavní město Praha', 'Praha', 'Nové Město', 'Jindřišská', NULL, 11000, 'Praha 1', 14, NULL, 909, NULL, 11000, 'Nové Město');
INSERT INTO C200ADRESA (C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV, C020_CISOR, C020_CISORZNAK, C020_CISPOP, C020_CISPOPZNAK, C200_PSC, C200_NAZCOBCE) VALUES ('Hlavní město Praha', 'Praha', 'Nové Město', 'Václavské náměstí', 'Václavské nám.', 11000, 'Praha 1', 68, NULL, 1700, NULL, 11000, 'Nové Město');
INSERT INTO C200ADRESA (C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV, C020_CISOR, C020_CISORZNAK, C020_CISPOP, C020_CISPOPZNAK, C200_PSC, C200_NAZCOBCE) VALUES ('Hlavní město Praha', 'Praha', 'Nové Město', 'Na Příkopě', NULL, 11000, 'Praha 1', 28, NULL, 864, NULL, 11000, 'Nové Město');
INSERT INTO C200ADRESA (C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV, C020_CISOR, C020_CISORZNAK, C020_CISPOP, C020_CISPOPZNAK, C200_PSC, C200_NAZCOBCE) VALUES ('Hlavní město Praha', 'Praha', 'Staré Město', 'Národní', NULL, 11000, 'Praha 1', 3, NULL, 1009, NULL, 11000, 'Staré Město');
INSERT INTO C200ADRESA (C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV, C020_CISOR, C020_CISORZNAK, C020_CISPOP, C020_CISPOPZNAK, C200_PSC, C200_NAZCOBCE) VALUES ('Hlavní město Praha', 'Praha', 'Staré Město', 'Staroměstské náměstí', 'Staroměstské nám.', 11000, 'Praha 1', 3, NULL, 1, NULL, 11000, 'Staré Město');
INSERT INTO C200ADRESA (C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV, C020_CISOR, C020_CISORZNAK, C020_CISPOP, C020_CISPOPZNAK, C200_PSC, C200_NAZCOBCE) VALUES ('Brno-město', 'Brno', 'Brno-město', 'Dominikánské náměstí', 'Dominikánské nám.', 60200, 'Brno 2', 1, NULL, 196, NULL, 60200, 'Brno-město');
INSERT INTO C200ADRESA (C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV, C020_CISOR, C020_CISORZNAK, C020_CISPOP, C020_CISPOPZNAK, C200_PSC, C200_NAZCOBCE) VALUES ('Brno-město', 'Brno', 'Brno-město', 'Radnická', NULL, 60200, 'Brno 2', 8, NULL, 365, NULL, 60200, 'Brno-město');
INSERT INTO C200ADRESA (C002_NAZEV, C003_NAZEV, C004_NAZEV, C005_NAZEV, C005_ZKRNAZ, C025_LISTOVNI, C023_NAZEV, C020_CISOR, C020_CISORZNAK, C020_CISPOP, C020_CISPOPZNAK, C200_PSC, C200_NAZCOBCE) VALUES ('Trutnov', 'Kuks', 'Kuks', NULL, NULL, 54443, 'Kuks', 0, NULL, 1, NULL, 54443, 'Kuks');
