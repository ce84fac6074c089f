-- Schema of the backend stand-in (H2).
CREATE TABLE users (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100),
    phone VARCHAR(20),
    email VARCHAR(100) UNIQUE,
    password VARCHAR(100),
    location VARCHAR(100),
    address VARCHAR(255),
    pin VARCHAR(10),
    usertype VARCHAR(30),
    image VARCHAR(255) DEFAULT 'https://backend.example/files/user.png',
    token VARCHAR(255)
);

CREATE TABLE packs (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    packagetype VARCHAR(30),
    package VARCHAR(50),
    startdate DATE,
    enddate DATE
);

-- The user's newest pack, with the days that remain of it.
CREATE VIEW userpack AS
SELECT p.*, DATEDIFF('DAY', CURRENT_DATE, p.enddate) AS remaining FROM packs p
WHERE p.id = (SELECT MAX(q.id) FROM packs q WHERE q.email = p.email);

-- ==== Shared data: the tables that several areas read ====

-- Farms: the primary farm (addlocation.php) and the farms and lands added on the map (addfield.php).
CREATE TABLE farms (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    name VARCHAR(100),
    elatlng CLOB,
    isprimary BOOLEAN DEFAULT FALSE,
    farm VARCHAR(100)
);

-- Crop catalogue (master data): categories and the crops in each.
CREATE TABLE categories (
    name VARCHAR(100) PRIMARY KEY,
    image VARCHAR(255)
);

CREATE TABLE catalogue (
    name VARCHAR(100) PRIMARY KEY,
    category VARCHAR(100),
    image VARCHAR(255),
    harvestdays INT
);

-- Crops (produce) of a user (submitproducedetails.php).
CREATE TABLE crops (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    category VARCHAR(100),
    producename VARCHAR(100),
    location VARCHAR(100),
    recordstartdate DATE,
    seedingdate DATE,
    expectedharvest DATE,
    areacultivated VARCHAR(30),
    areaunit VARCHAR(30),
    irrigationtype VARCHAR(30),
    labour VARCHAR(100),
    cattleno VARCHAR(30),
    valvesid VARCHAR(255),
    image VARCHAR(255)
);

-- Crop outlines drawn on the map (submitcropcoordinates.php), linked to the crop by its produce name.
CREATE TABLE cropcoordinates (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    cropid INT,
    labelname VARCHAR(100),
    farm VARCHAR(100),
    elatlng CLOB
);

-- Sales of a crop (submitsaledetails.php).
CREATE TABLE sales (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    saledate DATE,
    location VARCHAR(100),
    description VARCHAR(255),
    quantity DECIMAL(12, 2) DEFAULT 0,
    seeddate DATE,
    cropid INT,
    actualamount DECIMAL(12, 2) DEFAULT 0,
    receivedamount DECIMAL(12, 2) DEFAULT 0
);

-- Expenses (submitexpensedetails.php, submitexpense2.php); rate is the amount paid.
CREATE TABLE expenses (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    expensetype VARCHAR(100),
    location VARCHAR(100),
    cropid INT,
    activity VARCHAR(100),
    rate DECIMAL(12, 2) DEFAULT 0,
    actualamount DECIMAL(12, 2) DEFAULT 0,
    duration VARCHAR(20),
    areacovered VARCHAR(30),
    noemp VARCHAR(10),
    expensedate DATE,
    tractortype VARCHAR(30),
    description VARCHAR(255),
    empname VARCHAR(100),
    quantity VARCHAR(30),
    infraid INT
);

-- Employees (employeeregister.php).
CREATE TABLE employees (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    laborname VARCHAR(100),
    location VARCHAR(100),
    age VARCHAR(10),
    gender VARCHAR(30),
    designation VARCHAR(60),
    phone VARCHAR(20),
    address VARCHAR(255),
    proof VARCHAR(60),
    prooftype VARCHAR(60),
    doj DATE,
    shifttype VARCHAR(30),
    salarytype VARCHAR(30),
    salary DECIMAL(12, 2) DEFAULT 0,
    bankaccount VARCHAR(40),
    insurance VARCHAR(40),
    skillset VARCHAR(255),
    image VARCHAR(255) DEFAULT 'https://backend.example/files/user.png'
);

-- Infrastructure records (submitinfrastructure.php); seed, fertiliser and fodder items are among them.
CREATE TABLE infrastructure (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    type VARCHAR(60),
    name VARCHAR(100),
    infradate DATE,
    location VARCHAR(100),
    description VARCHAR(255),
    amount DECIMAL(12, 2) DEFAULT 0
);

-- Inventory items (submitinventory.php).
CREATE TABLE inventory (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    name VARCHAR(100),
    location VARCHAR(100),
    description VARCHAR(255),
    dateofpurchase DATE,
    rateinrs DECIMAL(12, 2) DEFAULT 0,
    type VARCHAR(60),
    warranty INT DEFAULT 0,
    suppliername VARCHAR(100),
    quantity INT DEFAULT 0,
    availablequantity INT DEFAULT 0,
    status VARCHAR(20) DEFAULT 'checked',
    reason VARCHAR(255) DEFAULT '',
    checkperiod INT DEFAULT 30,
    lastinventory DATE,
    nextinventory DATE,
    image VARCHAR(255) DEFAULT 'https://backend.example/files/inventory.png'
);

-- The readings that the weather service stand-in answers with, one a place.
CREATE TABLE weather (
    city VARCHAR(100),
    lat DOUBLE,
    lon DOUBLE,
    country VARCHAR(10),
    weatherid INT,
    description VARCHAR(100),
    temp DECIMAL(5, 2),
    humidity INT,
    pressure INT,
    sunrise BIGINT,
    sunset BIGINT,
    dt BIGINT
);

-- What the user is told about, one row per notice, derived from the stored records: a watering reminder for each
-- growing crop, a harvest reminder for each crop within a week of (or past) its expected harvest and not yet sold,
-- inventory items whose warranty ends within 30 days, inventory checks that are due, the pack ending within five
-- days, and expenses not yet fully paid. eid is the crop, item, pack or expense id.
CREATE VIEW notifications AS
SELECT c.email, 'Water your ' || c.producename || ' at ' || c.location AS ecrop, '' AS eharvest, '' AS ewarranty,
       '' AS einventory, '' AS epack, '' AS eexpense, 'watering' AS etype, CAST(c.id AS VARCHAR) AS eid
FROM crops c WHERE c.seedingdate <= CURRENT_DATE AND COALESCE(c.expectedharvest, DATE '9999-12-31') > DATEADD('DAY', 7, CURRENT_DATE)
  AND NOT EXISTS (SELECT 1 FROM sales s WHERE s.cropid = c.id)
UNION ALL
SELECT c.email, '', c.producename || ' at ' || c.location || ' is due for harvest on ' || FORMATDATETIME(c.expectedharvest, 'yyyy-MM-dd'),
       '', '', '', '', 'harvest', CAST(c.id AS VARCHAR)
FROM crops c WHERE c.expectedharvest <= DATEADD('DAY', 7, CURRENT_DATE) AND NOT EXISTS (SELECT 1 FROM sales s WHERE s.cropid = c.id)
UNION ALL
SELECT email, '', '', 'Warranty of ' || name || ' ends on ' || FORMATDATETIME(DATEADD('DAY', warranty, dateofpurchase), 'yyyy-MM-dd'),
       '', '', '', 'warranty', CAST(id AS VARCHAR)
FROM inventory WHERE warranty > 0 AND DATEADD('DAY', warranty, dateofpurchase) BETWEEN CURRENT_DATE AND DATEADD('DAY', 30, CURRENT_DATE)
UNION ALL
SELECT email, '', '', '', 'Inventory check of ' || name || ' at ' || location || ' is due', '', '', 'inventory', CAST(id AS VARCHAR)
FROM inventory WHERE nextinventory <= CURRENT_DATE
UNION ALL
SELECT email, '', '', '', '', CASE WHEN remaining > 0 THEN 'Your ' || package || ' ends in ' || remaining || ' days'
       ELSE 'Your ' || package || ' has ended' END || '. Kindly upgrade to Premium pack', '', 'pack', CAST(id AS VARCHAR)
FROM userpack WHERE remaining <= 5
UNION ALL
SELECT email, '', '', '', '', '', 'Rs ' || CAST(actualamount - rate AS VARCHAR) || ' is due for ' || expensetype
       || COALESCE(' of ' || FORMATDATETIME(expensedate, 'yyyy-MM-dd'), ''), 'expense', CAST(id AS VARCHAR)
FROM expenses WHERE actualamount > rate;

-- ==== Home, maps, account, notifications ====

-- Each crop of a user with its expense and sale totals, its place among the user's crops (num) and their count.
CREATE VIEW cropfigures AS
SELECT c.*, COALESCE((SELECT SUM(e.rate) FROM expenses e WHERE e.cropid = c.id), 0.00) AS expense,
       COALESCE((SELECT SUM(s.receivedamount) FROM sales s WHERE s.cropid = c.id), 0.00) AS sale,
       ROW_NUMBER() OVER (PARTITION BY c.email ORDER BY c.id) AS num, COUNT(*) OVER (PARTITION BY c.email) AS total
FROM crops c;

-- Pipelines, valves and motors drawn on the map (elatlng: "lat,lng,lat,lng,...").
CREATE TABLE pipes (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    labelname VARCHAR(100),
    farm VARCHAR(100),
    elatlng CLOB
);

CREATE TABLE valves (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    labelname VARCHAR(100),
    farm VARCHAR(100),
    elatlng CLOB
);

CREATE TABLE motors (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    labelname VARCHAR(100),
    description VARCHAR(255),
    farm VARCHAR(100),
    elatlng CLOB
);

-- Messages sent from the contact page.
CREATE TABLE contactmessages (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    messagetype VARCHAR(60),
    description VARCHAR(2000),
    sent TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- ==== Crops and sales ====

-- Recommendations per crop of the catalogue (master data); harvestperacre (kg) gives the expected harvest.
CREATE TABLE recommendations (
    name VARCHAR(100) PRIMARY KEY,
    plantype VARCHAR(100),
    suitable VARCHAR(100),
    harvestingperiod VARCHAR(100),
    harvestinginterval VARCHAR(100),
    wateringinterval VARCHAR(100),
    expectedharvestperacre VARCHAR(100),
    harvestperacre DECIMAL(12, 2),
    fertilizer VARCHAR(255),
    insecticide VARCHAR(255),
    suitablesoil VARCHAR(100),
    labourperacre VARCHAR(100),
    moreinfo VARCHAR(255)
);

-- Area units as the add-crop screen saves them (English and Tamil), in acres.
CREATE TABLE areaunits (
    name VARCHAR(100) PRIMARY KEY,
    acres DECIMAL(12, 6)
);

-- Each crop with its state: harvested once its expected harvest date has come or a sale of it is recorded,
-- else new; its year (of the seeding date), its area in acres, and the quantity sold.
CREATE VIEW cropstate AS
SELECT c.*, CASE WHEN c.expectedharvest <= CURRENT_DATE OR EXISTS (SELECT 1 FROM sales s WHERE s.cropid = c.id)
       THEN 'Harvest Crop' ELSE 'New Crop' END AS state,
       CAST(YEAR(COALESCE(c.seedingdate, c.recordstartdate, CURRENT_DATE)) AS VARCHAR) AS cropyear,
       CASE WHEN REGEXP_LIKE(c.areacultivated, '^[0-9]+([.][0-9]+)?$')
            THEN CAST(c.areacultivated AS DECIMAL(12, 2)) * COALESCE((SELECT u.acres FROM areaunits u WHERE u.name = c.areaunit), 1)
            ELSE 0 END AS acres,
       (SELECT COALESCE(SUM(s.quantity), 0) FROM sales s WHERE s.cropid = c.id) AS sold
FROM crops c;

-- ==== Expenses ====

-- Expense categories (master data): the literals the add-expense wizard branches on, in the order it lists them.
CREATE TABLE expensecategories (
    name VARCHAR(60) PRIMARY KEY,
    image VARCHAR(255),
    ord INT
);

-- Labour activities (master data): kind 'Crop' or 'Cattle' limits one to crops or to cattle; NULL suits both.
CREATE TABLE expenseactivities (
    name VARCHAR(60) PRIMARY KEY,
    kind VARCHAR(10),
    ord INT
);

-- The user's expenses with their crop, numbered newest first: the expense card's pages and their count.
CREATE VIEW expenserows AS
SELECT e.*, c.producename, c.seedingdate, COALESCE(c.image, 'https://backend.example/files/crop.png') AS cropimage,
       ROW_NUMBER() OVER (PARTITION BY e.email ORDER BY e.expensedate DESC, e.id DESC) AS pos,
       COUNT(*) OVER (PARTITION BY e.email) AS total
FROM expenses e LEFT JOIN crops c ON c.id = e.cropid;

-- ==== Employees ====

-- Timesheet entries and attendance days of employees: another system fills them (no endpoint of the app writes them).
CREATE TABLE timesheets (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    empid INT,
    cropid INT,
    work VARCHAR(100),
    workdate DATE,
    fromtime TIME,
    totime TIME
);

CREATE TABLE attendance (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    empid INT,
    attdate DATE,
    status VARCHAR(30)
);

-- Voice notes about an employee (submitaudio.php); path is the stored upload's URL.
CREATE TABLE audionotes (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    empid INT,
    audioname VARCHAR(100),
    path VARCHAR(255),
    created TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- An employee as the screens show it: joining date as yyyy-MM-dd, salary without ".00", and the hourly rate
-- (a month's salary over 26 days of 8 hours) that prices timesheet hours.
CREATE VIEW employeeview AS
SELECT e.*, FORMATDATETIME(e.doj, 'yyyy-MM-dd') AS sdoj,
       CASE WHEN e.salary = CAST(e.salary AS BIGINT) THEN CAST(CAST(e.salary AS BIGINT) AS VARCHAR)
            ELSE CAST(e.salary AS VARCHAR) END AS ssalary,
       e.salary / 208 AS hourly
FROM employees e;

-- Timesheet entries with employee and crop names, hours worked, and their cost at the employee's hourly rate.
CREATE VIEW worklog AS
SELECT t.id, t.email, t.empid, e.laborname, e.image, COALESCE(c.producename, '') AS cropname, t.work, t.workdate,
       FORMATDATETIME(t.workdate, 'yyyy-MM-dd') AS sworkdate,
       FORMATDATETIME(t.fromtime, 'HH:mm') || ' - ' || FORMATDATETIME(t.totime, 'HH:mm') AS worktime,
       CAST(DATEDIFF('MINUTE', t.fromtime, t.totime) AS DECIMAL(12, 2)) / 60 AS hours,
       CAST(DATEDIFF('MINUTE', t.fromtime, t.totime) AS DECIMAL(12, 2)) / 60 * e.hourly AS cost
FROM timesheets t JOIN employeeview e ON e.id = t.empid LEFT JOIN crops c ON c.id = t.cropid;

-- ==== Inventory, infrastructure, traders ====

-- Interest shown by a trader (traderinterest.php) in a crop of any user.
CREATE TABLE traderinterests (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(100),
    cropid INT,
    interestdate DATE DEFAULT CURRENT_DATE
);

-- Inventory items as the screens show them (keys of getinventorydetails.php), with the fields the filters compare.
CREATE VIEW inventorycards AS
SELECT id, email, FORMATDATETIME(dateofpurchase, 'dd-MM-yyyy') AS purchased, name AS ename, location AS elocation,
       COALESCE(FORMATDATETIME(dateofpurchase, 'dd-MM-yyyy'), '') AS edateofpurchase, CAST(rateinrs AS VARCHAR) AS erateinrs,
       CAST(warranty AS VARCHAR) AS ewarrantyperiod, FORMATDATETIME(lastinventory, 'yyyy-MM-dd') AS elastinventory,
       FORMATDATETIME(nextinventory, 'yyyy-MM-dd') AS enextinventory, image AS eimage, status AS einvcheck,
       CAST(id AS VARCHAR) AS eid
FROM inventory;

-- Every user's crops as traders see them (keys of gettradersvalue.php), with the farmer and the month of the harvest.
CREATE VIEW tradercrops AS
SELECT c.id, c.producename AS ecategory, COALESCE(c.location, '') AS elocation,
       COALESCE(FORMATDATETIME(c.seedingdate, 'dd-MM-yyyy'), '') AS eseedinddate,
       COALESCE(FORMATDATETIME(c.expectedharvest, 'dd-MM-yyyy'), '') AS eharvestdate,
       TRIM(COALESCE(c.areacultivated, '') || ' ' || COALESCE(c.areaunit, '')) AS equantity,
       COALESCE(FORMATDATETIME(c.expectedharvest, 'MMMM yyyy', 'en'), '') AS smonth,
       COALESCE(u.name, '') AS farmer, COALESCE(NULLIF(u.phone, ''), c.email) AS contact
FROM crops c LEFT JOIN users u ON u.email = c.email;
