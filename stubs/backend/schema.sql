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

-- The reading that the weather service stand-in answers with.
CREATE TABLE weather (
    city VARCHAR(100),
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

-- ==== Home, maps, account, notifications (issue: home) ====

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

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====
