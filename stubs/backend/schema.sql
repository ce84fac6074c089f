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

-- What the user is told about: one row per notice (the pack ending within five days).
CREATE VIEW notifications AS
SELECT email, '' AS ecrop, '' AS eharvest, '' AS ewarranty, '' AS einventory,
       'Your ' || package || ' ends in ' || remaining || ' days. Kindly upgrade to Premium pack' AS epack,
       '' AS eexpense, 'pack' AS etype, CAST(id AS VARCHAR) AS eid
FROM userpack WHERE remaining <= 5;
